// Stand-in for the component framework's MvpView: the marker every presenter's view interface extends.
package com.android.component.mvp.mvp.view;

public interface MvpView {
}
