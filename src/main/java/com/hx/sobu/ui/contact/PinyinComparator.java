/*
 * Orders contact entries by first pinyin: entries starting with an ASCII letter come first, sorted
 * by String order of their pinyin; the rest sort after them and tie among themselves. Non-Datum
 * arguments fail the casts.
 */
package com.hx.sobu.ui.contact;

import com.hx.sobu.data.response.getcontactresp.Datum;

import java.util.Comparator;

/**
 * 汉语首字母排序比较器
 *
 */
public class PinyinComparator implements Comparator{

	public int compare(Object o1, Object o2) {
		return compareByPinyin((Datum) o1, (Datum) o2);
	}

	/**
	 * 根据拼音来排列
	 */
	public int compareByPinyin(Datum o1, Datum o2) {
		return compareFirstLetters(o1,o2);
	}

	private int compareFirstLetters(Datum o1, Datum o2){
		String pinyin1 = o1.getFirstPinYin().toUpperCase();
		String pinyin2 = o2.getFirstPinYin().toUpperCase();
		char ch1 = pinyin1.charAt(0);
		char ch2 = pinyin2.charAt(0);
		// 65 to 90 are 'A' to 'Z', checked after upper-casing, while two letter entries are
		// compared by their original strings.
		if(ch1 >= 65 && ch1 <= 90){
			if(ch2 >= 65 && ch2 <= 90){
				return o1.getFirstPinYin().compareTo(o2.getFirstPinYin());
			}else{
				return -1;
			}
		}
		// A non-letter entry comes after a letter entry; two non-letter entries compare equal.
		return (ch2 >= 65 && ch2 <= 90) ? 1 : 0;
	}


}
