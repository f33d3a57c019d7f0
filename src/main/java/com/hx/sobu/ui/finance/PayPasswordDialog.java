/*
 * Collects a six-digit payment password on a custom keypad in a full-screen dialog. The password
 * is sent either as a cash withdrawal (payMode 1, using params from setCashParams) or as a wallet
 * payment for orderNo. onClick routes key presses to inputDigit or deleteDigit. These update the
 * shared inputCount and inputPassword and redraw the dots, and the sixth digit fires the request.
 * Each reply callback handles login expiry, a wrong password with the attempts left, and a lock at
 * zero attempts. A successful payment may update the session user by bizType.
 */
package com.hx.sobu.ui.finance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetCashParams;
import com.hx.sobu.data.params.PayFromWalletParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.payfromwalletresp.PayFromWalletResp;
import com.hx.sobu.data.response.withdrawresp.WithDrawResp;
import com.hx.sobu.ui.settings.ForgetPayPwdPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ByteUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//支付密码弹窗
public class PayPasswordDialog implements View.OnClickListener {
	private Dialog dialog;
	private View contentView;
	private Context context;
	private TextView errorText;

	/**
	 * Six dot images in fill order, one per digit; refreshPasswordImages marks the first
	 * inputCount of them as entered.
	 */
	private List<ImageView> pwdImages;
	/**
	 * Digits typed so far as a decimal string; show clears it, and so does a rejected password.
	 */
	private String inputPassword;
	/**
	 * Set to true when a reply reports zero attempts left, or by setLocked; outside code reads it
	 * through isLocked.
	 */
	private boolean locked;
	/**
	 * Count of digits entered, kept equal to inputPassword's length and held between 0 and 6 by
	 * the checks in inputDigit and onClick.
	 */
	private int inputCount;
	/**
	 * Withdrawal request body, null until setCashParams is called; in payMode 1 a null here makes
	 * the sixth digit just dismiss with a failure toast.
	 */
	private GetCashParams cashParams;
	private String orderNo;
	/**
	 * 1 sends the password as a cash withdrawal; any other value pays orderNo from the wallet.
	 * With 2, a lock also casts the context to CashPage to switch to union pay.
	 */
	private int payMode;
	/**
	 * Sent with the wallet payment; the values 2 and 4 also change session fields on success.
	 */
	private int bizType;
	private Double amount;

	/**
	 * Builds the dialog and wires every keypad label to this listener; entry starts empty and
	 * cashParams starts null.
	 */
	public PayPasswordDialog(Context context, int payMode, String orderNo,
			int bizType, Double amount) {
		this.context = context;
		this.orderNo = orderNo;
		this.payMode = payMode;
		this.bizType = bizType;
		this.amount=amount;
		locked = false;
		inputCount = 0;
		inputPassword = "";
		dialog = new Dialog(context, R.style.Dialog_Fullscreen);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.pay_password_dlg, null);
		contentView.findViewById(R.id.lblCancel).setOnClickListener(this);
		contentView.findViewById(R.id.lblForgetPwd).setOnClickListener(this);
		contentView.findViewById(R.id.lblKey1).setOnClickListener(this);
		contentView.findViewById(R.id.lblKey2).setOnClickListener(this);
		contentView.findViewById(R.id.lblKey3).setOnClickListener(this);
		contentView.findViewById(R.id.lblKey4).setOnClickListener(this);
		contentView.findViewById(R.id.lblKey5).setOnClickListener(this);
		contentView.findViewById(R.id.lblKey6).setOnClickListener(this);
		contentView.findViewById(R.id.lblKey7).setOnClickListener(this);
		contentView.findViewById(R.id.lblKey8).setOnClickListener(this);
		contentView.findViewById(R.id.lblKey9).setOnClickListener(this);
		contentView.findViewById(R.id.lblKey0).setOnClickListener(this);
		contentView.findViewById(R.id.lblKeyBack).setOnClickListener(this);
		errorText = (TextView) contentView.findViewById(R.id.lblPwdError);

		dialog.setContentView(contentView);
		pwdImages = new ArrayList<ImageView>(6);
		pwdImages.add((ImageView) contentView.findViewById(R.id.imgPwd1));
		pwdImages.add((ImageView) contentView.findViewById(R.id.imgPwd2));
		pwdImages.add((ImageView) contentView.findViewById(R.id.imgPwd3));
		pwdImages.add((ImageView) contentView.findViewById(R.id.imgPwd4));
		pwdImages.add((ImageView) contentView.findViewById(R.id.imgPwd5));
		pwdImages.add((ImageView) contentView.findViewById(R.id.imgPwd6));
		this.cashParams=null;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Restores the entry layout and undoes showPasswordError: the error text is cleared and
	 * hidden, tips, dots and keypad show, the forget link hides and cancel is centred.
	 */
	private void resetPasswordView() {
		((TextView) contentView.findViewById(R.id.lblPwdError)).setText("");
		contentView.findViewById(R.id.lblPwdError).setVisibility(View.INVISIBLE);
		contentView.findViewById(R.id.lblPayPwdTips).setVisibility(View.VISIBLE);
		contentView.findViewById(R.id.layoutPwd).setVisibility(View.VISIBLE);
		contentView.findViewById(R.id.layoutKeyboard).setVisibility(View.VISIBLE);
		contentView.findViewById(R.id.lblForgetPwd).setVisibility(View.GONE);
		// The cancel label sits in a FrameLayout; its gravity is changed on the existing params
		// and set back so the new position takes effect.
		FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)contentView.findViewById(R.id.lblCancel).getLayoutParams();
		layoutParams.gravity= Gravity.CENTER;
		contentView.findViewById(R.id.lblCancel).setLayoutParams(layoutParams);
	}

	public boolean isDialogShowing() {
		return dialog.isShowing();
	}

	public void showPayTips() {
		((TextView) contentView.findViewById(R.id.lblPayPwdTips))
				.setText("请输入织云支付密码");
		resetPasswordView();		
	}

	public void setCashParams(GetCashParams cashParams) {
		this.cashParams = cashParams;
		resetPasswordView();
	}

	/**
	 * Shows the locked screen at once: tips, dots and keypad hide, the forget-password link shows
	 * and cancel moves left.
	 */
	public void showPasswordError() {
		contentView.findViewById(R.id.lblPayPwdTips).setVisibility(View.GONE);

		contentView.findViewById(R.id.layoutPwd).setVisibility(View.GONE);
		contentView.findViewById(R.id.layoutKeyboard).setVisibility(View.GONE);

		contentView.findViewById(R.id.lblForgetPwd).setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)contentView.findViewById(R.id.lblCancel).getLayoutParams();
		layoutParams.gravity= Gravity.LEFT;
		contentView.findViewById(R.id.lblCancel).setLayoutParams(layoutParams);
		
		errorText.setVisibility(View.VISIBLE);
		errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// The full lock message and its trailing phrase with the service phone go to
		// highlightMatch with 20 and the general black colour; both lock branches in the reply
		// callbacks repeat this call.
		SpannableStringBuilder ssb = ByteUtils
				.highlightMatch(
						"您的支付密码错误超过4次，账户已被锁定。请在24小时之后再输入或拨打客服电话"
								+ AppSession.currentUser.getService_tel(),
						"请在24小时之后再输入或拨打客服电话"
								+ AppSession.currentUser.getService_tel(),
						20,
						context.getResources().getColor(
								R.color.black_general));
		errorText.setText(ssb);
	}

	/**
	 * Appends one digit. At six it submits, and further digits are ignored until inputCount drops
	 * by backspace, show or a rejected reply.
	 */
	private void inputDigit(int digit) {
		if (inputCount < 6) {
			inputCount++;
			inputPassword += digit;

			// The sixth digit redraws first, so all six dots show filled while the request runs.
			if (inputCount == 6) {
				refreshPasswordImages();

				if (payMode == 1) {
					// Without params the withdrawal cannot be built, so the dialog closes instead.
					if (cashParams != null) {
						cashParams.password = EventTracker
								.encodePassword(inputPassword);
						submitCashWithdraw();						
					} else {
						dialog.dismiss();
						Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					// Any payMode other than 1 pays the order from the wallet.
					submitPassword(EventTracker.encodePassword(inputPassword));
				}
			} else {
				refreshPasswordImages();
			}
		}
	}

	/**
	 * Precondition: inputCount above zero, which onClick checks; the string trim is guarded on its
	 * own against an empty password.
	 */
	private void deleteDigit() {
		inputCount--;
		if (inputPassword.length() > 0) {
			inputPassword = inputPassword.substring(0,
					inputPassword.length() - 1);
		}
		refreshPasswordImages();
	}

	/**
	 * Marks the first inputCount dots as entered and the rest as empty; for example, inputCount 3
	 * fills dots 0 to 2 and clears 3 to 5.
	 */
	private void refreshPasswordImages() {
		// Clamps the count so the first loop cannot index past the six images.
		if (inputCount > 6)
			inputCount = 6;
		int index = 0;
		for (; index < inputCount; index++)
			pwdImages.get(index).setImageResource(R.drawable.pay_ico_pwd_input);
		for (; index < pwdImages.size(); index++)
			pwdImages.get(index).setImageResource(
					R.drawable.pay_ico_pwd_uninput);
	}

	@Override
	public void onClick(View v) {
		// Each digit key maps to inputDigit with its own value; unknown ids are ignored.
		switch (v.getId()) {
		case R.id.lblCancel:
			dialog.dismiss();
			break;

		case R.id.lblKey0:
			inputDigit(0);
			break;
		case R.id.lblKey1:
			inputDigit(1);
			break;
		case R.id.lblKey2:
			inputDigit(2);
			break;
		case R.id.lblKey3:
			inputDigit(3);
			break;
		case R.id.lblKey4:
			inputDigit(4);
			break;
		case R.id.lblKey5:
			inputDigit(5);
			break;
		case R.id.lblKey6:
			inputDigit(6);
			break;
		case R.id.lblKey7:
			inputDigit(7);
			break;
		case R.id.lblKey8:
			inputDigit(8);
			break;
		case R.id.lblKey9:
			inputDigit(9);
			break;

		// Backspace on an empty entry does nothing, which keeps inputCount from going negative.
		case R.id.lblKeyBack:
			if (inputCount > 0)
				deleteDigit();
			break;

		case R.id.lblForgetPwd:
			dialog.dismiss();
			// Dismisses first, then opens the forget-password screen from the host context.
			context.startActivity(new Intent(context, ForgetPayPwdPage.class));
			break;

		default:
			break;
		}
	}

	/**
	 * Each show starts a fresh entry by clearing the digits and emptying all dots; any error
	 * layout stays as last set.
	 */
	public void show() {
		inputCount = 0;
		inputPassword = "";
		refreshPasswordImages();
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Sends the encoded password with orderNo and bizType as JSON to the wallet payment endpoint
	 * behind a loading dialog, and handles the reply in Retrofit's callback.
	 */
	private void submitPassword(String pass) {
		DialogUtil.showDialog(context, context.getResources().getString(R.string.loading));

		App.apiService
				.payForOrderByWallet(new Gson().toJson(new PayFromWalletParams(context, this.orderNo, pass,this.bizType)))
				.enqueue(new Callback<PayFromWalletResp>() {
					@Override
					public void onResponse(Call<PayFromWalletResp> call,
							Response<PayFromWalletResp> response) {
						// The loading dialog closes before any branch, so every outcome, including
						// a null body, clears it.
						DialogUtil.dismissDialogSafely();
						if (response.body() == null) {
							Toast.makeText(
									context,
									context.getResources().getString(
											R.string.response_body_null),
									Toast.LENGTH_SHORT).show();
						} else {
							final int status = response.body().getStatus();
							// Each non-success shows the server message first. Statuses other than
							// login expiry and wrong password leave the six digits in place, so
							// only backspace or show lets typing resume.
							if (status != AppConstants.STATUS_SUCCESS) {
								Toast.makeText(context,
										response.body().getMsg(),
										Toast.LENGTH_SHORT).show();
								if (status == AppConstants.STATUS_NEED_LOGIN) {
									AppSession.logout2(context);
								} else if (AppConstants.STATUS_PAY_PWD_ERROR==status) {
									// A wrong password clears the entry so the user can type
									// again.
									inputCount = 0;
									inputPassword = "";
									refreshPasswordImages();

									try {
										// rest is read only when passwdErr is 1. Above zero it
										// shows the attempts left and zero locks the screen; in
										// both cases cancel moves left and the forget link
										// appears.
										if (response.body().getResult()
												.getPasswdErr() == 1) {
											int rest = response.body()
													.getResult().getRest();
											FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView
													.findViewById(
															R.id.lblCancel)
													.getLayoutParams();
											layoutParams.gravity = Gravity.LEFT;
											contentView
													.findViewById(
															R.id.lblCancel)
													.setLayoutParams(
															layoutParams);

											contentView
													.findViewById(
															R.id.lblForgetPwd)
													.setVisibility(
															View.VISIBLE);
											if (rest > 0) {
												errorText
														.setVisibility(View.VISIBLE);
												errorText
														.setText("密码输入错误，您还有"
																+ rest + "次机会");
											} else if (rest == 0) {
												// Locking hides the dots and keypad, as
												// showPasswordError does, so no more digits can be
												// typed here.
												locked = true;
												contentView
														.findViewById(
																R.id.lblPayPwdTips)
														.setVisibility(
																View.GONE);

												contentView
														.findViewById(
																R.id.layoutPwd)
														.setVisibility(
																View.GONE);
												contentView
														.findViewById(
																R.id.layoutKeyboard)
														.setVisibility(
																View.GONE);
												errorText
														.setVisibility(View.VISIBLE);
												errorText
														.setTextSize(
																TypedValue.COMPLEX_UNIT_SP,
																16);
												SpannableStringBuilder ssb = ByteUtils
														.highlightMatch(
																"您的支付密码错误超过4次，账户已被锁定。请在24小时之后再输入或拨打客服电话"
																		+ AppSession.currentUser
																				.getService_tel(),
																"请在24小时之后再输入或拨打客服电话"
																		+ AppSession.currentUser
																				.getService_tel(),
																20,
																context.getResources()
																		.getColor(
																				R.color.black_general));
												errorText.setText(ssb);
												
												// In payMode 2 the context is cast to CashPage, so
												// that mode needs a CashPage host.
												if(payMode==2){
													((CashPage) context).switchToUnionPay();
												}
											}
										}
									} catch (Exception e) {
										// incomplete result: keep the dialog as it is
									}
								}
							} else {
								// For bizType 2, either of the two listed product keys sets the
								// session user's deposit to 1 and deposit type to 2.
								if(bizType==2){
									final String key=response.body().getResult().getProduct_key();									
									if(!TextUtils.isEmpty(key) && (key.equals("strength_seller_one_year")||key.equals("strength_seller_two_year"))){
										AppSession.currentUser.setDeposit(1);
										AppSession.currentUser.setDeposit_type(2);
									}
								}	
								
								// For bizType 4, the page index is set to 1 and the paid amount is
								// folded into the session's safe price and deducted margin.
								if(bizType==4){
			                        App.getInstance().setPageIndex(1);
									// For example, with safe price 100, deducted margin 30 and
									// amount 50, safe price becomes 150; since 50 exceeds 30,
									// margin and bond pay status both go to 0. An amount of 20
									// would leave a margin of 10.
									if( AppSession.currentUser.getSafe_price()>0){
										AppSession.currentUser.setSafe_price(AppSession.currentUser.getSafe_price()+amount);
										if( AppSession.currentUser.getDeductMargin()>0){
											if(amount>AppSession.currentUser.getDeductMargin()){
												AppSession.currentUser.setDeductMargin(0.0);
												AppSession.currentUser.setBondPayStatus(0);
											}else{
												AppSession.currentUser.setDeductMargin(AppSession.currentUser.getDeductMargin()-amount);
											}
										}
									}else{
										// With no positive safe price, the amount becomes the
										// whole safe price.
										AppSession.currentUser.setSafe_price(amount);
										AppSession.currentUser.setBondPayStatus(0);
									}
								}	
								
								dialog.dismiss();
								// Only a CashPage host is told the payment finished.
								if (context instanceof CashPage) {
									((CashPage)context).onPayFinished();
								}
							}
						}
					}

					@Override
					public void onFailure(Call<PayFromWalletResp> call,
							Throwable t) {
						// A network failure reports the throwable under the endpoint label and
						// closes the loading dialog; the entered digits stay.
						Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT)
								.show();
						new ErrorReporter(context,
								"OrderPay/payForOrder",
								ThrowableUtil.toLogString(t));
						DialogUtil.dismissDialogSafely();
					}
				});
	}

	/**
	 * Posts the whole cashParams, password included, as JSON to the withdrawal endpoint and
	 * handles the reply much like submitPassword.
	 */
	private void submitCashWithdraw() {
		DialogUtil.showDialog(context, context.getResources().getString(R.string.loading));

		App.apiService
				.setCash(new Gson().toJson(this.cashParams))
				.enqueue(new Callback<WithDrawResp>() {
					@Override
					public void onResponse(Call<WithDrawResp> call,
							Response<WithDrawResp> response) {
						DialogUtil.dismissDialogSafely();
						if (response.body() == null) {
							Toast.makeText(
									context,
									context.getResources().getString(
											R.string.response_body_null),
									Toast.LENGTH_SHORT).show();
						} else {
							final int status = response.body().getStatus();
							if (status != AppConstants.STATUS_SUCCESS) {
								Toast.makeText(context,
										response.body().getMsg(),
										Toast.LENGTH_SHORT).show();
								if (status == AppConstants.STATUS_NEED_LOGIN) {
									AppSession.logout2(context);
								} else {
									// Unlike the wallet path, every non-login failure clears the
									// entry, not only a wrong-password status.
									inputCount = 0;
									inputPassword = "";
									refreshPasswordImages();

									// A null result skips the attempt display, leaving only the
									// toast and the cleared dots.
									if (response.body().getResult() != null
											&& response.body().getResult()
											.getPasswd_err() == 1) {
										int rest = response.body().getResult()
												.getRest();
										FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView
												.findViewById(R.id.lblCancel)
												.getLayoutParams();
										layoutParams.gravity = Gravity.LEFT;
										contentView.findViewById(
												R.id.lblCancel).setLayoutParams(
												layoutParams);

										contentView.findViewById(
												R.id.lblForgetPwd)
												.setVisibility(View.VISIBLE);
										if (rest > 0) {
											errorText
													.setVisibility(View.VISIBLE);
											errorText.setText("密码输入错误，您还有"
													+ rest + "次机会");
										} else if (rest == 0) {
											locked = true;
											contentView
													.findViewById(
															R.id.lblPayPwdTips)
													.setVisibility(View.GONE);

											contentView.findViewById(
													R.id.layoutPwd)
													.setVisibility(View.GONE);
											contentView.findViewById(
													R.id.layoutKeyboard)
													.setVisibility(View.GONE);
											errorText.setVisibility(View.VISIBLE);
											errorText.setTextSize(
													TypedValue.COMPLEX_UNIT_SP,
													16);
											SpannableStringBuilder ssb = ByteUtils
													.highlightMatch(
															"您的支付密码错误超过4次，账户已被锁定。请在24小时之后再输入或拨打客服电话"
																	+ AppSession.currentUser
																			.getService_tel(),
															"请在24小时之后再输入或拨打客服电话"
																	+ AppSession.currentUser
																			.getService_tel(),
															20,
															context.getResources()
																	.getColor(
																			R.color.black_general));
											errorText.setText(ssb);
										}
									}
								}
							} else {
								Toast.makeText(context, response.body().getMsg(),
										Toast.LENGTH_SHORT).show();
								dialog.dismiss();

								// submitCashWithdraw is only called in payMode 1, so this always
								// casts the context to WithDrawPage and hands it the result's
								// preId.
								if (payMode == 1) {
									((WithDrawPage) context)
											.openSuccessPage(response.body()
													.getResult().getPreId());
								}
							}
						}
					}

					@Override
					public void onFailure(Call<WithDrawResp> call, Throwable t) {
						Toast.makeText(context, R.string.onFailure_hint,
								Toast.LENGTH_SHORT).show();
						new ErrorReporter(context, "OrderWallet/set_cash",
								ThrowableUtil.toLogString(t));
						DialogUtil.dismissDialogSafely();
					}
				});
	}

	public void showPasswordInput() {
		show();
	}
}
