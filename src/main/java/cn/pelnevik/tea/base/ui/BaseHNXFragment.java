/*
 * Binds to its hosting BaseHNXActivity in onAttach, redirects the activity's back view to
 * onActivityBackPressed, passes the arguments or saved state to the initBundle hook and reports
 * analytics page start and end on resume and pause. onSaveIntent copies the arguments into the
 * saved state, so initBundle sees the same keys after recreation. isNeedLogin and isLogin read the
 * same is_login flag as the activity.
 */
package cn.pelnevik.tea.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.pelnevik.tea.base.util.SPUtils;
import cn.pelnevik.tea.login.ui.LoginActivity;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Fragment 流程继承
 */

public abstract class BaseHNXFragment extends BaseFragment {
    /**
     * Both fields are set in onAttach; only the weak reference is cleared in onDestroy.
     */
    protected WeakReference<BaseHNXActivity> mActivityWeakReference;
    protected BaseHNXActivity mActivityContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments, as in the activity; onSaveIntent copies
        // the arguments into the saved state.
        initBundle(savedInstanceState != null ? savedInstanceState : getArguments());

        // mActivityContext is already set here because onAttach runs before onCreate. If the
        // activity has a back view, its click now calls this fragment's onActivityBackPressed, and
        // the most recently created fragment's listener is the one that stays.
        View backView = mActivityContext.getBackView();
        if (backView != null)
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActivityBackPressed();
                }
            });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseHNXActivity.
        mActivityContext = (BaseHNXActivity) context;
        mActivityWeakReference = new WeakReference<>(mActivityContext);

    }

    protected void initBundle(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page names come from getTAG, so onPageStart and onPageEnd report the same name for a
        // fragment.
        MobclickAgent.onPageStart(this.getTAG());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTAG());
    }

    protected String getTAG() {
        return this.getClass().getSimpleName();
    }

    protected void onSaveIntent(Bundle outState) {

        if (this.getArguments() != null) {
            final Bundle bundle = getArguments();
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    Object object = bundle.get(key);
                    if (object != null) {

                        // Same copy rules as the activity's onSaveIntent: types other than String,
                        // Integer, Boolean, Float and Long are stored as their toString().
                        if (object instanceof String) {
                            outState.putString(key, (String) object);
                        } else if (object instanceof Integer) {
                            outState.putInt(key, (Integer) object);
                        } else if (object instanceof Boolean) {
                            outState.putBoolean(key, (Boolean) object);
                        } else if (object instanceof Float) {
                            outState.putFloat(key, (Float) object);
                        } else if (object instanceof Long) {
                            outState.putLong(key, (Long) object);
                        } else {
                            outState.putString(key, object.toString());
                        }


                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        onSaveIntent(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // savedInstanceState is null on a first creation, so initBundle overrides can receive null
        // here, and also in onCreate when no arguments were set.
        initBundle(savedInstanceState);
    }

    protected void onActivityBackPressed() {
        // By default the back view finishes the host activity without going through its
        // onBackPressed.
        mActivityContext.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivityWeakReference = null;
    }

    public boolean isNeedLogin() {
        boolean isLogin = isLogin();
        if (!isLogin) {
            LoginActivity.launch(this.getActivity(), false);
        }
        return !isLogin;
    }

    protected boolean isLogin() {

        // getActivity() returns null once the fragment is detached, so this must only run while it
        // is attached.
        return (Boolean) SPUtils.get(getActivity().getApplication(), "is_login", false);

    }

}
