/*
 * Holds the attached view between attachView and detachView, and derives the Activity from it.
 * After detach, every context getter and getString return null.
 */
package mvp;

import android.app.Activity;

/**
 * 主持器基类 - 持有视图；视图所在的 Activity 即上下文
 */
public abstract class BasePresenter<V extends BaseView> implements Presenter {
    public V view;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(BaseView view) {
        // The cast is unchecked, so a view of the wrong type fails only where a subtype member is
        // used.
        this.view = (V) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
    }

    public Activity getActivity() {
        return view == null ? null : view.getContext();
    }

    public Activity getContext() {
        return getActivity();
    }

    public Activity context() {
        return getActivity();
    }

    public String getString(int resId) {
        Activity activity = getActivity();
        return activity == null ? null : activity.getString(resId);
    }
}
