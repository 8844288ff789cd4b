package base;

import mvp.BaseView;

/**
 * 控制器基类
 */
public abstract class BaseController extends AbstractController implements BaseView {

}
