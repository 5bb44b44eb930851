package com.cytalia.abase.core;

/**
 * 数据访问基类，生成的ADao_继承它
 */
public class ADao {
}
