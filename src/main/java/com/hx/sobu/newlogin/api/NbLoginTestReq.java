/*
 * Same phone, code or password login body as NbLoginReq, without the WeChat fields, and sent by
 * NbLoginInterface.login. Its addSalt repeats NbLoginReq.addSalt step for step, so both give the
 * same digest for the same password and salt.
 */
package com.hx.sobu.newlogin.api;

import com.hx.sobu.newlogin.callback.Md5Util;

import lombok.Data;

/**
 * 描述： 登录 请求参数
 */
@Data
public class NbLoginTestReq {

    private String phone;
    private String password;//密码
    private String code;

    /**
     * 验证码登录，直接登录
     */
    public static NbLoginTestReq createCodeLogin(String phone, String code) {
        NbLoginTestReq wxState = new NbLoginTestReq();
        wxState.phone = phone;
        wxState.code = code;
        return wxState;
    }

    /**
     * 密码登录
     */
    public static NbLoginTestReq createPasswordLogin(String phone, String password, String salt) {
        NbLoginTestReq nbLoginReq = new NbLoginTestReq();
        nbLoginReq.phone = phone;
        nbLoginReq.password = addSalt(password, salt);
        return nbLoginReq;
    }

    /**
     * The first two digest characters' codes are joined and cut to four digits to form step. For
     * example, a digest starting "19" gives 49 and 57, so step is 4957, and successive 8-character
     * salt chunks are inserted at indices 4, 9, 5 and 7.
     */
    public static String addSalt(String password, String salt) {
        //先加密
        String inputPassWord = Md5Util.md5Hex(password);
        //如果盐不为空或不为""才进行加密
        if (salt != null && !salt.isEmpty()) {
            //拿到密码的每一位
            char[] chars = inputPassWord.toCharArray();
            //把前两位字符的编码拼接起来
            String beginStart = "" + Integer.valueOf(chars[0]) + Integer.valueOf(chars[1]);
            //然后获取到移动位数，转化为int类型，移动步数设置
            int step = Integer.valueOf(beginStart.substring(0, 4));
            //每次取出一位数字的除数
            int divisor = 1000;
            //每隔8位添加，for循环，每次加盐8位，先加盐
            for (int j = 0; j < salt.length(); j += 8) {
                //原字符串位数分割基准
                int step_index = step / divisor;
                //拼接 和盐字符串
                inputPassWord = (inputPassWord.substring(0, step_index) +
                        salt.substring(j, j + 8) +
                        inputPassWord.substring(step_index, inputPassWord.length()));
                //设置下一次字符串的移动步数
                step = step % divisor;
                // divisor goes 1000, 100, 10, 1, so each new chunk reads the next digit of step.
                divisor = divisor / 10;
            }

            //加盐后再加密
            inputPassWord = Md5Util.md5Hex(inputPassWord);
        }
        // The digest is rehashed only when a salt was applied; otherwise the single MD5 is
        // returned.
        return inputPassWord;
    }
}
