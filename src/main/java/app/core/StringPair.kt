package app.core

/**
 * 字符串对容器 - 存储两个字符串引用的轻量级类
 */
class StringPair(var first: String, var second: String)
