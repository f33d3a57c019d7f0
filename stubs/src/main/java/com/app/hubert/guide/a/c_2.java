// Stand-in for NewbieGuide (com.app.hubert.guide): OnLayoutInflatedListener, handed the guide page's view once inflated.
package com.app.hubert.guide.a;

import android.view.View;

public interface c_2 {
    void a(View view);
}
