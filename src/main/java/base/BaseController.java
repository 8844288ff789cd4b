package base;

/**
 * 控制器基类
 */
public abstract class BaseController extends AbstractController implements BaseView {

}
