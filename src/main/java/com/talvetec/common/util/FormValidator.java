/*
 * Collects validation rules through a fluent builder and checks them in the order they were added
 * when validate is called. Each check throws a RuntimeException carrying the rule's message.
 * validate catches the first such exception, logs it and reports it through onFailure, and skips
 * the remaining rules. onSuccess is called only when every rule passed. String values go through
 * the format checks and Boolean values through the TRUE and FALSE checks.
 */
package com.talvetec.common.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormValidator {

	/**
	 * 至少包含大小写26个英文字母和阿拉伯数字0~9，且长度为6-20个字符
	 */
	private static String PASSWORD_PATTERN = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";

	/**
	 * 以1开头的长度为11位的数字
	 */
	private static String MOBILE_PATTERN = "^1\\d{10}$";

	private static String EMAIL_PATTERN = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

	private List<ValidationRule> rules;

	private FormValidator() {
		rules = new ArrayList<>();
	}

	public static FormValidator create() {
		return new FormValidator();
	}

	public FormValidator addStringRule(String value, String message, RuleType ruleType) {
		rules.add(new ValidationRule(value, message, ruleType));
		return this;
	}

	public FormValidator addBooleanRule(Boolean value, String message, RuleType ruleType){
		rules.add(new ValidationRule(value, message, ruleType));
		return this;
	}

	public void validate(ValidationCallback callback) {
		boolean success = true;

		try {
			for (ValidationRule rule : rules) {
				Object value = rule.value;
				String message = rule.message;
				RuleType ruleType = rule.ruleType;

				// A null value fails only NO_EMPTY; under any other rule type it matches neither
				// type check below and passes.
				if (value == null && ruleType==RuleType.NO_EMPTY)throw new RuntimeException(message);

				// A rule type that does not fit the value's type, such as TRUE on a String, falls
				// to default and is not checked.
				if (value instanceof String){

					switch (ruleType) {

						case NO_EMPTY:
							checkNotEmpty((String)value, message);
							break;
						case MOBILE:
							checkMobile((String)value, message);
							break;
						case EMAIL:
							checkEmail((String)value, message);
							break;
						case IDCARD:
							checkIdCard((String)value, message);
							break;
						case PASSWORD:
							checkPassword((String)value, message);
							break;
						default:
							break;
					}
				}

				if (value instanceof Boolean){

					Boolean v = (Boolean)value;

					switch (ruleType) {
						case TRUE:
							throwIfFalse(v, message);
							break;
						case FALSE:
							throwIfTrue(v, message);
							break;
						default:
							break;
					}
				}
			}
		} catch (Exception e) {
			// Any exception from a check lands here, so the message passed to onFailure is the one
			// the failing rule was created with.
			success = false;
			LogUtil.print(e.getMessage());
			callback.onFailure(e.getMessage());
		}

		if (success) {
			callback.onSuccess();
		}
	}
	private void throwIfTrue(Boolean value, String message) {
		if (value == true)throw new RuntimeException(message);
	}

	private void throwIfFalse(Boolean value,  String message) {
		if (value == false)throw new RuntimeException(message);
	}

	private void checkIdCard(String value, String message) {

		if (!IdCardUtils.isValidIdCard(value)) throw new RuntimeException(message);
	}

	private void checkEmail(String value, String message) {

		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(value);
		// Each pattern is anchored with ^ and $, so find succeeds only when the whole value
		// matches.
		if (!matcher.find()) throw new RuntimeException(message);
	}

	private void checkMobile(String value, String message) {

		Pattern pattern = Pattern.compile(MOBILE_PATTERN);
		Matcher matcher = pattern.matcher(value);
		if (!matcher.find()) throw new RuntimeException(message);
	}

	private void checkNotEmpty(String value, String message) {

		if (TextUtils.isEmpty(value)) {
			throw new RuntimeException(message);
		}
	}

	/**
	 * The lookaheads reject input made only of digits or only of letters: "abc123" passes, while
	 * "abcdef" and "123456" fail.
	 */
	private void checkPassword(String value, String message) {

		Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
		Matcher matcher = pattern.matcher(value);
		if (!matcher.find()) throw new RuntimeException(message);
	}

	public interface ValidationCallback {
		void onSuccess();

		void onFailure(String message);
	}

	/**
	 * Being an inner class, each rule holds a reference to the validator that created it.
	 */
	public class ValidationRule {

		Object value;
		String message;
		RuleType ruleType;

		public ValidationRule(Object value, String message, RuleType ruleType) {
			this.value = value;
			this.message = message;
			this.ruleType = ruleType;
		}
	}

	public enum RuleType {
		NO_EMPTY, MOBILE, EMAIL, IDCARD, TRUE, FALSE, PASSWORD
	}
}
