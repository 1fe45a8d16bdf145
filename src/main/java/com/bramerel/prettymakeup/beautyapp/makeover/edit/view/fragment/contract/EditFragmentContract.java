package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract;

import com.meitu.library.opengl.MTGLSurfaceView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;

/**
 * What the edit container hands every edit component: the surface the photo is drawn on, the
 * edit controller, the listener for OK/cancel, and the route it was opened with.
 */
public interface EditFragmentContract {

    void init(MTGLSurfaceView glSurfaceView, EditController editController);

    void setOnSubFunctionEventListener(BaseEditFragment.SubFunctionEventListener listener);

    void attachARouterLevel(EditARouter.ARouterLevel level, String editARouterUrl);
}
