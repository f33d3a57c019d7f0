/*
 * Converts Chinese text to pinyin with the pinyin4j library: getFirstLetter yields a single
 * initial for grouping, and toPinyin yields a whole lower-case, toneless spelling. Both treat only
 * characters in the pattern's CJK range as Chinese.
 */
package com.hx.sobu.ui.contact;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    /**
     * 返回指定字符串的首字母，得到的是拼音的首字母
     */
    public static String getFirstLetter(String str) {
        char[] chars = str.trim().toCharArray();
        String pinyinName = "";
        for (int i = 0; i < chars.length; i++) {
            // A Chinese character appends its first listed reading, while any other character
            // replaces everything built so far; for the one-character strings ContactCache passes,
            // the result is that reading or the character itself.
            if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                String[] strings = PinyinHelper.toHanyuPinyinStringArray(chars[i]);
                pinyinName += strings[0];      // 取第一个读音
            } else {
                pinyinName = Character.toString(chars[i]);
            }
        }
        if (!pinyinName.isEmpty()) {
            // Only an ASCII letter is returned, in its original case; digits, symbols and empty
            // input give "#", e.g. "7" gives "#" and a reading "li" gives "l".
            if(pinyinName.charAt(0)>='a'&&pinyinName.charAt(0)<='z'||pinyinName.charAt(0)>='A'&&pinyinName.charAt(0)<='Z') {
                return pinyinName.substring(0, 1);
            }else{
                return "#";
            }
        }
        return "#";
    }


    /**
     * 将汉字转换为拼音(小写、无声调)，非汉字原样拼接
     */
    public static String toPinyin(String str) {
        String convert = "";
        //设置汉字拼音转换格式
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);        // 小写
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, keeping the output in plain ASCII letters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] chars = str.trim().toCharArray();      // 中文转成char数组
        try {
            for (int i = 0, len = chars.length; i < len; i++) {
                char word = chars[i];
                // 判断字符是否为中文
                if(Character.toString(word).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word, format);
                    convert += pinyinArray[0];      // 取第一个读音
                }else{
                    convert += Character.toString(word);    // 非汉字直接拼接
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        }
        return convert;
    }
}
