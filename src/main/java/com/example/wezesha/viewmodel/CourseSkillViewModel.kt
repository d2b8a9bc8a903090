/*
 * Holds Compose state for course skills and fills it from the repository: one selected skill, the
 * full list, and the list for a single course. Each public method launches a coroutine in
 * viewModelScope, awaits one repository call and, on its Result, replaces the matching state value
 * with a new object instead of mutating it, which is what lets Compose see the change. The
 * single-skill state is written by fetch, create and update alike, so whichever of those calls
 * finishes last decides what it shows. Delete does not refetch; it filters the two lists already
 * held.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.wezesha.models.AllCourseSkills
import com.example.wezesha.models.Author
import com.example.wezesha.models.CourseResponse
import com.example.wezesha.models.CourseSkillCRURequest
import com.example.wezesha.models.CourseSkillResponse
import com.example.wezesha.network.repository.elearning.CourseSkillRepository
import com.example.wezesha.ui.state.CourseSkillState

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * The repository is supplied by Hilt through the injected constructor and is the only source from
 * which these states are filled.
 */
@HiltViewModel
class CourseSkillViewModel @Inject constructor(
    private val courseSkillRepository: CourseSkillRepository
) : ViewModel() {


    /**
     * Starts as an all-empty placeholder with isLoading true, so a screen reading it before any
     * call completes sees a loading state. The failure branches below write this same empty shape,
     * but with isLoading false and an errorMessage.
     */
    var courseSkillState: MutableState<CourseSkillResponse> = mutableStateOf(
        CourseSkillResponse(
            id = "",
            skillCourse = CourseResponse(
                id = "",
                title = "",
                description = "",
                levelOfDifficulty = null,
                type = null,
                duration = 0f,
                isMandatory = false,
                isActive = false,
                author = Author(
                    id = "",
                    firstName = "",
                    lastName = "",
                    photo = "",
                    profession = null
                ),
                students = listOf(),
                createdAt = "",
                updatedAt = ""
            ),
            skill = "",
            errorMessage = null,
            isLoading = true
        )
    )

    // State for all course skills
    var allCourseSkills: MutableState<AllCourseSkills> = mutableStateOf(AllCourseSkills(
        skills = listOf(),
        error = null,
        isLoading = true
    ))

    /**
     * Has no loading flag of its own and starts as an empty list. Each entry carries its own
     * isLoading and errorMessage, which are set to false and null when mapped.
     */
    var courseSkillsByCourse: MutableState<List<CourseSkillState>> = mutableStateOf(listOf<CourseSkillState>())


    fun getAllCourseSkills() {
        viewModelScope.launch {
            // The call suspends inside the coroutine rather than blocking the main thread. If the
            // ViewModel is cleared first, viewModelScope cancels the coroutine and no state is
            // written.
            val result = courseSkillRepository.getAllCourseSkills()
            // Success replaces the skills and clears any earlier error. Failure empties the list
            // and stores the exception message, or "Unknown error" when the message is null, so an
            // old list never shows beside an error.
            result.onSuccess { skills ->
                allCourseSkills.value = AllCourseSkills(
                    skills = skills,
                    error = null,
                    isLoading = false
                )
            }.onFailure { error ->
                allCourseSkills.value = AllCourseSkills(
                    skills = emptyList(),
                    error = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }

    fun getCourseSkillsByCourse(courseId: String) {
        viewModelScope.launch {
            val result = courseSkillRepository.getCourseSkillsByCourse(courseId)
            // Each response item is copied into a CourseSkillState, with createdAt and updatedAt
            // converted through toString. A failure shows up only as an empty list, and no message
            // is kept.
            result.onSuccess { skills ->
                courseSkillsByCourse.value = skills.map { skill ->
                    CourseSkillState(
                        id = skill.id,
                        skill = skill.skill,
                        skillCourse = skill.skillCourse,
                        errorMessage = null,
                        isLoading = false,
                        createdAt = skill.createdAt.toString(),
                        updatedAt = skill.updatedAt.toString()
                    )
                }
            }.onFailure { error ->
                courseSkillsByCourse.value = emptyList()
            }
        }
    }


    fun getOneCourseSkill(skillId: String) {
        viewModelScope.launch {
            val result = courseSkillRepository.getOneCourseSkill(skillId)
            // Success copies the fields into a fresh response with isLoading false and
            // errorMessage null. Failure writes the empty placeholder shape carrying the error
            // message, so id and skill become empty strings.
            result.onSuccess { skill ->
                courseSkillState.value = CourseSkillResponse(
                    id = skill.id,
                    skillCourse = skill.skillCourse,
                    skill = skill.skill,
                    createdAt = skill.createdAt,
                    updatedAt = skill.updatedAt,
                    errorMessage = null,
                    isLoading = false
                )
            }.onFailure { error ->
                courseSkillState.value = CourseSkillResponse(
                    id = "",
                    skillCourse = CourseResponse(
                        id = "",
                        title = "",
                        description = "",
                        levelOfDifficulty = null,
                        type = null,
                        duration = 0f,
                        isMandatory = false,
                        isActive = false,
                        author = Author(
                            id = "",
                            firstName = "",
                            lastName = "",
                            photo = "",
                            profession = null
                        ),
                        students = listOf(),
                        createdAt = "",
                        updatedAt = ""
                    ),
                    skill = "",
                    errorMessage = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }


    fun createCourseSkill(request: CourseSkillCRURequest) {
        viewModelScope.launch {
            val result = courseSkillRepository.createCourseSkill(request)
            // On success the repository's response object is stored as it is, so its errorMessage
            // and isLoading are whatever the repository set. By contrast, getOneCourseSkill forces
            // those two fields to null and false.
            result.onSuccess { skill ->
                courseSkillState.value = skill
            }.onFailure { error ->
                courseSkillState.value = CourseSkillResponse(
                    id = "",
                    skillCourse = CourseResponse(
                        id = "",
                        title = "",
                        description = "",
                        levelOfDifficulty = null,
                        type = null,
                        duration = 0f,
                        isMandatory = false,
                        isActive = false,
                        author = Author(
                            id = "",
                            firstName = "",
                            lastName = "",
                            photo = "",
                            profession = null
                        ),
                        students = listOf(),
                        createdAt = "",
                        updatedAt = ""
                    ),
                    skill = "",
                    errorMessage = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }


    /**
     * Writes courseSkillState exactly as createCourseSkill does, either the returned skill or the
     * error placeholder. Neither list is refreshed, so they can show the old skill until fetched
     * again.
     */
    fun updateCourseSkill(id: String, request: CourseSkillCRURequest) {
        viewModelScope.launch {
            val result = courseSkillRepository.updateCourseSkill(id, request)
            result.onSuccess { skill ->
                courseSkillState.value = skill
            }.onFailure { error ->
                courseSkillState.value = CourseSkillResponse(
                    id = "",
                    skillCourse = CourseResponse(
                        id = "",
                        title = "",
                        description = "",
                        levelOfDifficulty = null,
                        type = null,
                        duration = 0f,
                        isMandatory = false,
                        isActive = false,
                        author = Author(
                            id = "",
                            firstName = "",
                            lastName = "",
                            photo = "",
                            profession = null
                        ),
                        students = listOf(),
                        createdAt = "",
                        updatedAt = ""
                    ),
                    skill = "",
                    errorMessage = error.message ?: "Unknown error",
                    isLoading = false
                )
            }
        }
    }


    /**
     * On success the deleted skill is removed from both lists. On failure the lists are kept and
     * the error message is stored in allCourseSkills.
     */
    fun deleteCourseSkill(skillId: String) {
        viewModelScope.launch {
            // Only whether the call succeeded matters here; the success value itself is not read.
            val result = courseSkillRepository.deleteCourseSkill(skillId)
            result.onSuccess {
                // isLoading is copied from the current value instead of being set, so a delete
                // that finishes before getAllCourseSkills leaves loading shown. Example: ids a, b,
                // c with skillId b leave a and c, while an id that is not in the list leaves the
                // list unchanged.
                allCourseSkills.value = AllCourseSkills(
                    skills = allCourseSkills.value.skills.filter { it.id != skillId },
                    error = null,
                    isLoading = allCourseSkills.value.isLoading
                )
                // The per-course list is filtered the same way, whichever course it was loaded
                // for. Removing an id it does not contain has no effect, and on failure this list
                // is left untouched.
                courseSkillsByCourse.value = courseSkillsByCourse.value.filter { it.id != skillId }
            }.onFailure { error ->
                allCourseSkills.value = AllCourseSkills(
                    skills = allCourseSkills.value.skills,
                    error = error.message ?: "Unknown error",
                    isLoading = allCourseSkills.value.isLoading
                )
            }
        }
    }

}
