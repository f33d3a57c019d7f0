package com.hx.sobu.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** TEMPORARY debugging aid (h10b) - to be deleted. */
final class Dump {
    static void tree(View v, String indent, StringBuilder sb) {
        String id = v.getId() > 0 ? safeName(v) : "";
        sb.append(indent).append(v.getClass().getSimpleName()).append(" ").append(id)
          .append(" vis=").append(v.getVisibility()).append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText()).append("'");
        sb.append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), indent + " ", sb);
    }
    static String safeName(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "" + v.getId(); } }
    static void dump(android.app.Activity a, String file) {
        StringBuilder sb = new StringBuilder(); tree(a.getWindow().getDecorView(), "", sb);
        try { java.nio.file.Files.write(java.nio.file.Paths.get(file), sb.toString().getBytes("UTF-8")); } catch (Exception e) { throw new RuntimeException(e); }
    }
}
