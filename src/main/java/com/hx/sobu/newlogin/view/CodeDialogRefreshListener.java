/*
 * Click listener that stores the agent header string given at creation. On each tap it asks
 * CodeDialog.refreshCode to reload the captcha image with that header. The private constructor
 * leaves create as the only factory.
 */
package com.hx.sobu.newlogin.view;

import android.view.View;

final class CodeDialogRefreshListener implements View.OnClickListener {
    private final CodeDialog dialog;
    private final String agent;

    private CodeDialogRefreshListener(CodeDialog dialog, String agent) {
        this.dialog = dialog;
        this.agent = agent;
    }

    @Override
    public void onClick(View view) {
        dialog.refreshCode(agent, view);
    }

    public static View.OnClickListener create(CodeDialog dialog, String agent) {
        return new CodeDialogRefreshListener(dialog, agent);
    }
}
