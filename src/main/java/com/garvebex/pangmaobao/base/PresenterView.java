package com.garvebex.pangmaobao.base;

/**
 * MVP 模式之Presenter
 */
public interface PresenterView {
}
