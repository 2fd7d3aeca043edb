package com.torratix.xiaoshuo.view;

/**
 * 新手引导。详情页只声明了这个类型的字段，未创建实例，所以这里没有成员。
 */
public class GuideHelper {
}
