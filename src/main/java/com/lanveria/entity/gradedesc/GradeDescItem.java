package com.lanveria.entity.gradedesc;

/*
 * GradeDescItem类
 * 等级说明ListView的Item对象
 */
public class GradeDescItem {
  //问题图标
  public int imageResId;
  //问题文本
  public String questionText;
  //是否粗体
  public boolean bold;
  public boolean selected;
}
