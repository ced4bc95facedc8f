package cn.pelnevik.tea.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open activities. BaseActivity adds itself in onCreate and leaves in onDestroy.
 */
public class ActManager {
    private static final ActManager INSTANCE = new ActManager();
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActManager() {
    }

    public static ActManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open instance of the given classes.
     */
    public void finishActivities(Class<?>... classes) {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            for (Class<?> cls : classes) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                    break;
                }
            }
        }
    }

    public void finishAllActivity() {
        List<Activity> activities = new ArrayList<>(mActivityStack);
        mActivityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
