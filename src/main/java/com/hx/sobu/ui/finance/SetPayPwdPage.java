/*
 * Runs a six-digit payment-password keypad in one of three modes: set, modify or forget, chosen by
 * the "type" intent extra. On-screen keys and hardware keys both feed appendDigit and deleteDigit,
 * which write into oldPwd, newPwd or confirmPwd depending on the phase flags. Each time a phase
 * reaches six digits, updateInputState moves to the next phase and resets the per-phase count. A
 * mismatched confirmation restarts new-password entry, and a matching one reveals the submit
 * button. Submit re-compares the two strings, passes each through EventTracker.encrypt, and sends
 * the mode's API request, where server rejections call resetState.
 */
package com.hx.sobu.ui.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.ModifyPayPasswordParams;
import com.hx.sobu.data.params.SetPayPasswordParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPayPwdPage extends Page{
    private TextView tipsLabel;
    private List<ImageView> pwdImages;
    /**
     * Key code of the last key-down seen by this page, or -1; onKeyUp uses it to close the page
     * only when both halves of a back press arrived here.
     */
    private int lastKeyCode = -1;
    /**
     * Read from the "type" extra in initView, defaulting to 0; for any other value resetState sets
     * no title or prompt and submit sends nothing.
     */
    private int mode;// 0: mode set
                        // 1: mode modify
                        // 2: mode reset
    private int pwdLength;
    /**
     * True while the new password is typed, false while its confirmation is typed.
     */
    private boolean inFirstEntry;
    /**
     * Only has an effect in mode 1: appendDigit, deleteDigit and updateInputState also test mode
     * == 1, so in other modes input goes straight to the new password.
     */
    private boolean inOldPwdPhase;
    /**
     * Digit strings are built up as plain text while typed, and are passed through
     * EventTracker.encrypt only when submitted.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pay_pwd_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        tipsLabel = (TextView)findViewById(R.id.lblPayPwdTips);
        // Six dot images, matching the six-digit length that updateInputState waits for.
        pwdImages = new ArrayList<ImageView>(6);
        pwdImages.add((ImageView)findViewById(R.id.imgPwd1));
        pwdImages.add((ImageView)findViewById(R.id.imgPwd2));
        pwdImages.add((ImageView)findViewById(R.id.imgPwd3));
        pwdImages.add((ImageView)findViewById(R.id.imgPwd4));
        pwdImages.add((ImageView)findViewById(R.id.imgPwd5));
        pwdImages.add((ImageView)findViewById(R.id.imgPwd6));

        // The mode must be read before resetState, because resetState picks the title and prompt
        // from it.
        mode = getIntent().getIntExtra("type", 0);
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        // onClick has no case for layoutPwd, so its clicks reach only super.onClick.
        findViewById(R.id.layoutPwd).setOnClickListener(this);
        findViewById(R.id.lblKey1).setOnClickListener(this);
        findViewById(R.id.lblKey2).setOnClickListener(this);
        findViewById(R.id.lblKey3).setOnClickListener(this);
        findViewById(R.id.lblKey4).setOnClickListener(this);
        findViewById(R.id.lblKey5).setOnClickListener(this);
        findViewById(R.id.lblKey6).setOnClickListener(this);
        findViewById(R.id.lblKey7).setOnClickListener(this);
        findViewById(R.id.lblKey8).setOnClickListener(this);
        findViewById(R.id.lblKey9).setOnClickListener(this);
        findViewById(R.id.lblKey0).setOnClickListener(this);
        findViewById(R.id.lblKeyBack).setOnClickListener(this);
        // Called last, because resetState writes to tipsLabel and the dot images found above.
        resetState();
    }

    /**
     * Returns to the start of entry for the current mode: clears all three strings, re-arms both
     * phase flags, sets the mode's title and prompt, and empties the dots. Used at setup and after
     * a server rejection.
     */
    private void resetState() {
        pwdLength = 0;
        inFirstEntry = true;
        inOldPwdPhase = true;
        oldPwd = "";
        newPwd = "";
        confirmPwd = "";
        switch (mode) {
        case 0: // mode set
            setPageTitle("设置支付密码");
            findViewById(R.id.imgPwdTips).setVisibility(View.GONE);
            tipsLabel.setText("请设置青禾支付密码");
            break;
        case 1: // mode modify
            setPageTitle("修改支付密码");
            findViewById(R.id.imgPwdTips).setVisibility(View.VISIBLE);
            tipsLabel.setText("请输入原青禾支付密码");
            break;
        case 2: // mode forget
            setPageTitle("找回支付密码");
            findViewById(R.id.imgPwdTips).setVisibility(View.VISIBLE);
            tipsLabel.setText("请输入新的青禾支付密码");
            break;
        }
        refreshPwdImages();
        // Submit stays hidden until updateInputState sees a completed, matching confirmation.
        findViewById(R.id.lblSubmit).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.lblSubmit:
            // Compared again here because a backspace after the confirmation completes shortens
            // confirmPwd without hiding the button.
            if (newPwd.equals(confirmPwd)) {
                switch (mode) {
                case 0:// mode set
                    // Set and reset send the new password twice (as new and as confirm), each
                    // passed through EventTracker.encrypt.
                    setPayPassword(EventTracker.encrypt(newPwd), EventTracker.encrypt(confirmPwd));
                    break;
                case 1:// mode modify
                    modifyPassword(EventTracker.encrypt(oldPwd), EventTracker.encrypt(newPwd), EventTracker.encrypt(confirmPwd));
                    break;
                case 2:// mode forget
                    resetPassword(EventTracker.encrypt(newPwd), EventTracker.encrypt(confirmPwd));
                    break;
                }
            } else {
                showMismatchError();
            }
            break;
        case R.id.lblKey1:
        case R.id.lblKey2:
        case R.id.lblKey3:
        case R.id.lblKey4:
        case R.id.lblKey5:
        case R.id.lblKey6:
        case R.id.lblKey7:
        case R.id.lblKey8:
        case R.id.lblKey9:
        case R.id.lblKey0:
            // On-screen keys stop at six digits per phase; further taps do nothing.
            if (pwdLength >= 6) {
                break;
            }
            pwdLength++;
            // The inner switch has no case for lblKey0, so the default 0 is what a tap on key 0
            // appends.
            int numToAppend = 0;
            switch (v.getId()) {
            case R.id.lblKey1:
                numToAppend = 1;
                break;
            case R.id.lblKey2:
                numToAppend = 2;
                break;
            case R.id.lblKey3:
                numToAppend = 3;
                break;
            case R.id.lblKey4:
                numToAppend = 4;
                break;
            case R.id.lblKey5:
                numToAppend = 5;
                break;
            case R.id.lblKey6:
                numToAppend = 6;
                break;
            case R.id.lblKey7:
                numToAppend = 7;
                break;
            case R.id.lblKey8:
                numToAppend = 8;
                break;
            case R.id.lblKey9:
                numToAppend = 9;
                break;
            }
            appendDigit(numToAppend);
            updateInputState();
            break;
        case R.id.lblKeyBack:
            if (pwdLength > 0) {
                // The count and the string shrink together, so the dots stay in step with the
                // stored digits.
                pwdLength--;
                deleteDigit();
                updateInputState();
            }
            break;
        }
    }

    /**
     * Fills the first pwdLength dots and empties the rest; for example pwdLength 2 fills images 0
     * and 1 and empties 2 through 5.
     */
    private void refreshPwdImages() {
        // onKeyDown increments without a bound check, so this clamp keeps the first loop within
        // the six images.
        if(pwdLength > 6){
            pwdLength = 6;
        }
        int i = 0;
        for (; i < pwdLength; i++) {
            pwdImages.get(i).setImageResource(R.drawable.pay_ico_pwd_input);
        }
        for (; i < pwdImages.size(); i++) {
            pwdImages.get(i).setImageResource(R.drawable.pay_ico_pwd_uninput);
        }
    }

    /**
     * Picks the string for the current phase; String += int appends the decimal digit, so "12"
     * with 3 becomes "123".
     */
    private void appendDigit(int digit) {
        if (inOldPwdPhase && mode == 1) {
            oldPwd += digit;
        } else {
            if (inFirstEntry) {
                newPwd += digit;
            } else {
                confirmPwd += digit;
            }
        }
    }

    /**
     * Mirrors appendDigit's phase choice; the length guard makes deleting from an empty string do
     * nothing.
     */
    private void deleteDigit() {
        if (inOldPwdPhase && mode == 1) {
            if (oldPwd.length() > 0) {
                oldPwd = oldPwd.substring(0, oldPwd.length() - 1);
            }
        } else {
            if (inFirstEntry) {
                if (newPwd.length() > 0) {
                    newPwd = newPwd.substring(0, newPwd.length() - 1);
                }
            } else {
                if (confirmPwd.length() > 0) {
                    confirmPwd = confirmPwd.substring(0, confirmPwd.length() - 1);
                }
            }
        }
    }

    /**
     * Restarts only the new-password phases; oldPwd and inOldPwdPhase are kept, so in mode 1 the
     * old password is not asked for again. Mode 0 gets the set prompt; modes 1 and 2 get the
     * new-password prompt.
     */
    private void showMismatchError() {
        pwdLength = 0;
        inFirstEntry = true;
        newPwd = "";
        confirmPwd = "";
        if (mode == 0) {
            tipsLabel.setText("请设置青禾支付密码");
        } else {
            tipsLabel.setText("请输入新的青禾支付密码");
        }
        refreshPwdImages();
        ((TextView)findViewById(R.id.lblPwdError)).setText("两遍密码输入不一致，请重新设置");
        findViewById(R.id.lblPwdError).setVisibility(View.VISIBLE);
        findViewById(R.id.lblSubmit).setVisibility(View.GONE);
    }

    /**
     * Acts only when the phase count reaches exactly six. In mode 1, six old digits end the old
     * phase; then six new digits switch to confirmation; then six confirm digits are compared.
     * Each switch sets the count back to 0.
     */
    private void updateInputState() {
        if (pwdLength == 6) {
            if (inOldPwdPhase && mode == 1) { // input old pwd into modify
                inOldPwdPhase = false;
                pwdLength = 0;
                tipsLabel.setText("请输入新的青禾支付密码");
                // Hides an error left from an earlier mismatch or server rejection once a phase
                // completes.
                findViewById(R.id.lblPwdError).setVisibility(View.INVISIBLE);
            } else {
                if (inFirstEntry) {
                    findViewById(R.id.lblPwdError).setVisibility(View.INVISIBLE);
                    inFirstEntry = false;
                    pwdLength = 0;
                    switch (mode) {
                    case 0:
                        tipsLabel.setText("请再次输入青禾支付密码");
                        break;
                    case 1:
                        tipsLabel.setText("请再次输入新的青禾支付密码");
                        break;
                    case 2:
                        tipsLabel.setText("请再次输入新的青禾支付密码");
                        break;
                    }
                } else {
                    if (!newPwd.equals(confirmPwd)) {
                        showMismatchError();
                        // A mismatch found on the sixth digit also gets a toast; one found on
                        // submit shows only the inline error.
                        Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
                    } else {
                        findViewById(R.id.lblSubmit).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Runs after every change, so right after a phase switch all six dots show empty again.
        refreshPwdImages();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Consumes back only when its key-down was also recorded here; any other key-up clears the
        // record and is left unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && lastKeyCode == keyCode) {
            finish();
            return true;
        } else {
            lastKeyCode = -1;
            return false;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down is recorded, including back, which falls to the default branch below.
        this.lastKeyCode = keyCode;
        switch (keyCode) {
        case KeyEvent.KEYCODE_DEL:// KEYCODE_DEL对应的就是手机上的BackSpace键
            // Hardware backspace works like the on-screen back key, guarded the same way at zero.
            if (pwdLength > 0) {
                pwdLength--;
                deleteDigit();
            }
            break;
        // Unlike the on-screen keys, these cases do not check pwdLength first; refreshPwdImages
        // clamps the displayed count to six.
        case KeyEvent.KEYCODE_1:
            pwdLength++;
            appendDigit(1);
            break;
        case KeyEvent.KEYCODE_2:
            pwdLength++;
            appendDigit(2);
            break;
        case KeyEvent.KEYCODE_3:
            pwdLength++;
            appendDigit(3);
            break;
        case KeyEvent.KEYCODE_4:
            pwdLength++;
            appendDigit(4);
            break;
        case KeyEvent.KEYCODE_5:
            pwdLength++;
            appendDigit(5);
            break;
        case KeyEvent.KEYCODE_6:
            pwdLength++;
            appendDigit(6);
            break;
        case KeyEvent.KEYCODE_7:
            pwdLength++;
            appendDigit(7);
            break;
        case KeyEvent.KEYCODE_8:
            pwdLength++;
            appendDigit(8);
            break;
        case KeyEvent.KEYCODE_9:
            pwdLength++;
            appendDigit(9);
            break;
        case KeyEvent.KEYCODE_0:
            pwdLength++;
            appendDigit(0);
            break;
        default:
            // Keys other than backspace and digits, back included, skip updateInputState.
            return super.onKeyDown(keyCode, event);
        }
        // After a digit or delete, the phase logic runs, then the event is still passed to super.
        updateInputState();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the first-time set request. On success it records the password flag on the current
     * user, returns RESULT_OK and closes. Expired login logs out; any other status restarts entry.
     */
    private void setPayPassword(String paypass, String confirm) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        Gson gson = new Gson();
        // The params object takes this page plus both encrypted strings and is sent as a JSON
        // string body.
        String json = gson.toJson(new SetPayPasswordParams(this, paypass, confirm));
        App.apiService.putBalancePassword(json).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.SUCCESS) {
                        showToast(response.body().getMsg());
                        // Marks the current user in AppSession as having a pay password.
                        AppSession.currentUser.setPayPass(1);
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            AppSession.logout2(SetPayPwdPage.this);
                        } else {
                            // Any non-success status other than expired login clears everything
                            // typed and restarts from the first prompt.
                            resetState();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // ErrorReporter gets an endpoint label and the stack trace; the instance is not
                // kept.
                new ErrorReporter(SetPayPwdPage.this, "OrderWallet/put_balance_password", ThrowableUtil.getStackTrace(t));
                // The loading dialog is dismissed on both the response path and the failure path.
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Reset request (mode 2), using the same params shape as setting. Success sends the "resetpwd"
     * local broadcast before closing.
     */
    private void resetPassword(String paypass, String confirm) {
        // Same loading-dialog pairing as setPayPassword: shown before the request and dismissed
        // first in each callback.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        Gson gson = new Gson();
        String json = gson.toJson(new SetPayPasswordParams(this, paypass, confirm));
        App.apiService.forgetWalletPassword(json).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.SUCCESS) {
                        showToast(response.body().getMsg());
                        // Sent only through LocalBroadcastManager, so only receivers registered
                        // with it in this process see the "resetpwd" action.
                        Intent intent=new Intent("resetpwd");
                        LocalBroadcastManager.getInstance(SetPayPwdPage.this).sendBroadcast(intent);
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            AppSession.logout2(SetPayPwdPage.this);
                        } else {
                            resetState();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SetPayPwdPage.this, "OrderWallet/forget_user_passwd", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Sends old, new and confirm in one request. Success closes the page with no toast and no
     * result code. A rejection shows the server message both as a toast and inline.
     */
    private void modifyPassword(String old, String newPass, String confirm) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        Gson gson = new Gson();
        String json = gson.toJson(new ModifyPayPasswordParams(this, old, newPass, confirm));
        App.apiService.updateBalancePassword(json).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.SUCCESS) {
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            AppSession.logout2(SetPayPwdPage.this);
                        } else {
                            // resetState restarts from the old-password phase; the inline message
                            // set after it stays until updateInputState hides it when a phase next
                            // completes.
                            resetState();
                            ((TextView)findViewById(R.id.lblPwdError)).setText(response.body().getMsg());
                            findViewById(R.id.lblPwdError).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SetPayPwdPage.this, "OrderWallet/update_balance_password", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

}
