/*
 * Maps each question kind to the string QuestionResponse.questionType stores.
 */
package com.example.wezesha.models

enum class QuestionType(val value: String) {
    SINGLE_CHOICE("single_choice"),
    MULTIPLE_CHOICE("multiple_choice"),
    ESSAY("essay"),
    ONE_WORD("one_word")
}
