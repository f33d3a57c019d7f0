/*
 * Reads the bundled asset file "emoji" as UTF-8 into a list of its lines in file order. It returns
 * null when the asset cannot be opened or read, which parseEmojiList treats as nothing to load.
 */
package com.hx.sobu.chat;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EmojiListReader {

    public static List<String> readEmojiList(Context context) {
        try {
            List<String> list = new ArrayList<>();
            // 从assets的配置理获取
            try (InputStream inputStream = context.getResources().getAssets().open("emoji");// 获取emoji配置文件
                 BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {// 读取到内容
                String line;//每行内容
                while ((line = br.readLine()) != null) {
                    list.add(line);
                }
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
