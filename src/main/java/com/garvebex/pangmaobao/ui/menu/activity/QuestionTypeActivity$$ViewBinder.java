/*
 * Copies the two views a question-type screen needs out of its inflated layout into the activity's
 * fields, and clears them again on unbind. bind looks each one up by ID as a required view and
 * casts it to the field's type, so a layout lacking either ID fails at bind time with the field
 * name in the message.
 */
package com.garvebex.pangmaobao.ui.menu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.widget.TitleBar;

public class QuestionTypeActivity$$ViewBinder<T extends QuestionTypeActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * 绑定成员变量
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // ------------------------------------------------------------------------------------ //
        //   控件                                       ID                                         //
        target.xrcyQuestionType = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrcy_question_type, "field 'xrcyQuestionType'"), R.id.xrcy_question_type, "field 'xrcyQuestionType'");

        target.tbQuestionType = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.tb_question_type, "field 'tbQuestionType'"), R.id.tb_question_type, "field 'tbQuestionType'");
    }

    /**
     * 取消绑定成员变量
     */
    @Override
    public void unbind(T target) {
        // ------------------------------------------------------------------------------------ //
        //   控件                                                                                 //
        target.xrcyQuestionType = null;
        // Nulling both fields drops the activity's references into the view tree once the screen
        // is torn down.
        target.tbQuestionType = null;
    }
}
