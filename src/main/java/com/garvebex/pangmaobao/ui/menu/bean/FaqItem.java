/*
 * Holds one question and answer pair plus an expanded flag; the flag starts false in the
 * constructor and, being public, can be changed directly as well as through its setter.
 */
package com.garvebex.pangmaobao.ui.menu.bean;

public class FaqItem {
    private String question;
    private String answer;
    public boolean expanded;

    public FaqItem() {
        expanded = false;
    }
    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
