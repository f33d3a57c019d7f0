/*
 * Carries one question-and-answer pair identified by question_id; all three values come straight
 * from the constructor, with no defaults.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class SetAutoReplyQAParams extends BaseRequest {
	public int question_id;
	public String question;
	public String answer;

	public SetAutoReplyQAParams(int question_id, String question,String answer) {
		this.question_id = question_id;
		this.question = question;
		this.answer = answer;
	}
}
