package base;

/**
 * 控制器的抽象基类
 */
public abstract class AbstractController {
}
