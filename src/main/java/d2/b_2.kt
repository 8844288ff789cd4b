package d2

/**
 * 标记接口：实现它的集合由环形缓冲区支撑
 */
interface b_2
