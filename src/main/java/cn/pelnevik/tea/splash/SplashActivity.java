/*
 * Shows the splash layout without an action bar and waits two seconds on an RxJava timer. It then
 * opens the main screen for a logged-in user, or the login screen otherwise, and closes itself.
 * The timer subscription is kept in a field so onDestroy can cancel it.
 */
package cn.pelnevik.tea.splash;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.login.ui.LoginActivity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseHNXActivity {

    private Subscription mTimerSubscription;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mTimerSubscription = Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribeOn
                (AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // The timer emits a single value, so this choice runs once, and the login flag is
                // read at that moment rather than when the splash opened.
                if (UserSPF.getInstance().isLogin()) {
                    MainActivity.launch(mActivityContext);
                } else {
                    LoginActivity.launch(mActivityContext, false);
                }
                // Finishing closes the splash, so Back from the next screen does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A splash left within the two seconds opens no next screen.
        RxUtil.unSubscribed(mTimerSubscription);
        super.onDestroy();
    }
}
