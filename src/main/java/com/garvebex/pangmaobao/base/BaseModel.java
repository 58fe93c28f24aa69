package com.garvebex.pangmaobao.base;

/**
 * MVP 模式之Model
 */
public class BaseModel {

}
