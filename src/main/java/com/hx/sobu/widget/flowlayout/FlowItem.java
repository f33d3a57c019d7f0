/*
 * Plain mutable record for one tag: its text, enabled and selected flags, and the row and column
 * it sits in; the fields are package-visible, and none of the setters check their values.
 */
package com.hx.sobu.widget.flowlayout;

/**
 * 标签的实体类
 */
public class FlowItem {
    String text;    // 文本内容
    boolean enabled;    // 是否可用
    boolean selected;
    int column;            // 列索引
    int row;            // 行索引

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }
}
