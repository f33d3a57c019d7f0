/*
 * Keeps one shared table of emoji codes and uses it to turn codes in text into image spans.
 * loadEmojis fills codeToDrawable, the emojiList of entries with an existing drawable, and the
 * fixed-size pages built from that list. replaceExpressions scans text with a regular expression
 * and swaps each known code for its drawable, scaled from the screen width that getInstance
 * refreshes on every call.
 */
package com.hx.sobu.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.hx.sobu.util.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiParser {

    private static EmojiParser instance;

    private static int bitWidth;

    private int pageSize = 24;

    private HashMap<String, String> codeToDrawable = new HashMap<>();

    private List<ChatItem> emojiList = new ArrayList<>();

    public List<List<ChatItem>> pages = new ArrayList<>();

    private EmojiParser() {
    }

    public static EmojiParser getInstance() {
        if (instance == null) {
            instance = new EmojiParser();
        }
        bitWidth = AppSession.deviceWidthPx;
        return instance;
    }

    /**
     * Recursion counter for replaceMatches, reset by each replaceExpressions call. With maxDepth
     * 150, at most 150 codes become images in one text.
     */
    private int depth = 0;
    private static int maxDepth = 150;

    /**
     * 正则表达式来匹配，然后替换
     */
    public SpannableString replaceExpressions(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableString spannableString = new SpannableString(text);
        // 正则表达式匹配字符串里是否含有表情
        String zhengze = "([/s]+:[1][4][0-1]|[/s]+:[1][0-3][0-9]|[/s]+:[0][0-9][1-9]|[/s]+:[0][1-9][0])";
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
        try {
            depth = 0;
            replaceMatches(context, spannableString, sinaPatten, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    /**
     * 用图片资源生成覆盖整段文字的图片Span
     *
     * @param context
     * @param emoji_id 图片资源id
     * @param text     内容
     */
    public SpannableString buildImageSpan(Context context, int emoji_id, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), emoji_id);
        // Scaled to a fixed 35x35 pixels rather than the width-based size used in replaceMatches,
        // and the span covers all of text.
        bitmap = Bitmap.createScaledBitmap(bitmap, 35, 35, true);
        ImageSpan imgSpan = new ImageSpan(context, bitmap);
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(imgSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Spans the first match at or after itemParsedLen whose text maps to an existing drawable,
     * recurses from that match's end, then leaves its own loop, so each level places at most one
     * span. Earlier matches, unknown codes and missing drawables are skipped.
     */
    private void replaceMatches(Context context, SpannableString src, Pattern pattern, int itemParsedLen) throws Exception {
        depth++;
        if (depth > maxDepth) {
            return;
        }
        Matcher matcher = pattern.matcher(src);

        while (matcher.find()) {
            String code = matcher.group();
            if (matcher.start() < itemParsedLen) {
                continue;
            }
            String drawableName = codeToDrawable.get(code);
            if (TextUtils.isEmpty(drawableName)) {
                continue;
            }
            // 通过上面匹配得到的字符串来生成图片资源id
            int emoji_id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            if (emoji_id == 0) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), emoji_id);
            int length = 0;
            // A 1080-pixel-wide screen gives 1080/4 = 270-pixel squares, and a 720-pixel one gives
            // 720/6 = 120.
            if (EmojiParser.bitWidth > 1000) {
                length = EmojiParser.bitWidth / 4;
                Log.w("bitwidth", length + " ..");
            } else {
                length = EmojiParser.bitWidth / 6;
                Log.w("bitwidth", length + " ..");
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, length, length, true);
            ImageSpan imageSpan = new ImageSpan(bitmap);
            int start = matcher.start();
            int end = start + code.length();
            src.setSpan(imageSpan, matcher.start(), matcher.start() + code.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < src.length()) {
                replaceMatches(context, src, pattern, end);
            }
            break;
        }
    }

    /**
     * Appends to the existing table, list and pages without clearing them, so each call adds
     * another set of pages.
     */
    public void loadEmojis(Context context) {
        parseEmojiList(EmojiListReader.readEmojiList(context), context);
    }

    private void parseEmojiList(List<String> lines, Context context) {
        if (lines == null) {
            return;
        }
        try {
            for (String line : lines) {
                // Each line is read as a file name with an extension, a comma, then the code. A
                // line without a comma or a dot throws, and the catch below stops parsing and
                // skips page building.
                String[] split = line.split(",");
                String drawableName = split[0];
                drawableName = drawableName.substring(0, drawableName.lastIndexOf("."));
                // The code is mapped even when no drawable of that name exists, and replaceMatches
                // later skips it because the lookup gives id 0.
                codeToDrawable.put(split[1], drawableName);
                int emoji_id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                if (emoji_id != 0) {
                    ChatItem item = new ChatItem();
                    item.setStatus(emoji_id);
                    item.setTitle(split[1]);
                    item.setContent(drawableName);
                    emojiList.add(item);
                }
            }
            // The integer division runs first, so 50 emojis give ceil(2 + 0.1) = 3 pages, and an
            // empty list still gives one page of blanks.
            int num = (int) Math.ceil((emojiList.size() / pageSize + 0.1));
            for (int i = 0; i < num; i++) {
                List<ChatItem> page = getPage(i);
                pages.add(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page i takes up to 23 emojis starting at i*23, appends the last emoji of the whole list when
     * more follow, and pads with empty ChatItem objects up to 24. With 50 emojis, page 2 holds
     * indices 46 to 49 plus 20 blanks.
     */
    private List<ChatItem> getPage(int pageIndex) {
        int start = pageIndex * (pageSize - 1);
        int offset = pageSize - 1;
        int end = start + offset;
        if (end > emojiList.size()) {
            end = emojiList.size();
        }
        List<ChatItem> pageDatas = new ArrayList<>();
        pageDatas.addAll(emojiList.subList(start, end));

        if (end < emojiList.size()) {
            pageDatas.add(emojiList.get(emojiList.size() - 1));
        }
        if (pageDatas.size() < pageSize) {
            for (int i = pageDatas.size(); i < pageSize; i++) {
                pageDatas.add(new ChatItem());
            }
        }
        return pageDatas;
    }

}
