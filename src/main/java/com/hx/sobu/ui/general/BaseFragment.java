/*
 * Abstract base for fragments that inflates the subclass's layout once, binds its views, and then
 * hands control to the subclass through initViews. The inflated root is kept across view
 * recreations: a later onCreateView detaches it from its old parent and returns it again, so the
 * first binding stays in use. page holds the host activity cast to Page, set in both onAttach and
 * onCreateView, so the host must be a Page. EventBus registration follows initViews when
 * useEventBus returns true and is undone in onDestroy along with the view unbinding.
 */
package com.hx.sobu.ui.general;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hx.sobu.App;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Unbinder unbinder;

    protected Page page;

    abstract public void initViews();
    abstract public int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = (Page) getActivity();
        // The root is built and bound only on the first call, so ButterKnife binding runs once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            // A view can have only one parent, so the cached root must leave its previous
            // container before it is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        // The isRegistered check stops a repeated onViewCreated on the same instance from
        // registering twice.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public Context getContext() {
        // Falls back to the application instance when the fragment has no context, so showToast
        // still has one to use.
        return super.getContext() == null ? App.getInstance() : super.getContext();
    }


    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public boolean isBlank(String str) {
        // Counts whitespace-only text and the literal string "null" as blank, as well as a null
        // reference.
        if (str == null || str.trim().isEmpty() || str.equals("null")) return true;
        return false;
    }

    /**
     * 查找子View,替代@BindView
     */
    public final  <T extends View> View findView(@IdRes int id) {
        // Requires onCreateView to have run, since it searches the cached rootView.
        return rootView.findViewById(id);
    }


    /**
     * 是否使用 Eventbus 进行事件传递
     * 默认不使用Eventbus,子类需要使用Eventbus,请复写该方法并返回true
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (useEventBus() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        try {
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        page = (Page) context;
    }
}
