/*
 * Lists the app's navigation destinations as singleton objects in one sealed tree, so screens are
 * named by object instead of by hand-typed strings. The tree splits into an Unauthenticated and an
 * Authenticated branch, and each branch class holds one route string. Every deeper object extends
 * one of those two classes directly, so nesting only scopes names and passes nothing down from the
 * enclosing object. Destinations that take arguments keep a pattern with brace-enclosed
 * placeholders in route and offer withId-style builders that format the concrete path. The
 * builders insert their arguments as given, with no encoding, so a slash inside an id adds a path
 * segment.
 */
package com.example.wezesha.ui.screens

import com.example.wezesha.models.CourseTabItem

/**
 * Only the two nested sealed classes extend this root. The root itself has no route property, so
 * code must narrow a value to one of the branches before it can read a string.
 */
sealed class NavigationRoutes {
    /**
     * Destinations reachable before sign-in. The route is a constructor property, so each object
     * fixes its string at declaration and it cannot change afterwards.
     */
    sealed class Unauthenticated(val route: String): NavigationRoutes() {
        /**
         * This object shares its simple name with Authenticated.NavigationRoute but not its
         * string, so always qualify it with the branch name in code.
         */
        data object NavigationRoute: Unauthenticated(route = "unauthenticated")
        data object Registration: Unauthenticated(route = "registration")
        data object Login: Unauthenticated(route = "login")
    }
    /**
     * Every destination below, however deeply nested, extends Authenticated itself. For example,
     * ElearningDashboard is an Authenticated, not a Dashboard, and its route is just
     * elearning-dashboard, with no prefix taken from its parent.
     */
    sealed class Authenticated(val route: String): NavigationRoutes() {
        data object NavigationRoute: Authenticated(route = "authenticated")
        data object Dashboard: Authenticated("dashboard") {
            data object ElearningDashboard: Authenticated("elearning-dashboard")
            data object ProfitabilityDashboard: Authenticated("profitability-dashboard")
            data object UsersDashboard: Authenticated("users-dashboard")
        }
        data object Profile: Authenticated("profile") {
            /**
             * Profile.Overview and Profitability.Overview share a simple name. Only their route
             * strings, profile-overview and profitability-overview, keep them apart.
             */
            data object Overview: Authenticated("profile-overview")
            data object Edit: Authenticated("profile-edit")
            data object Settings: Authenticated("profile-settings")
            data object HelpAndSupport: Authenticated("help-and-support")
            data object PrivacyPolicy: Authenticated("privacy-policy")
            data object TermsAndConditions: Authenticated("terms-and-conditions")
            data object ChangePassword: Authenticated("change-password")
        }
        data object Elearning: Authenticated("elearning") {
            data object Assignments: Authenticated("assignments")
            data object Certificates: Authenticated("certificates") {
                /**
                 * The route is a pattern with one placeholder, and withId fills it: withId("c9")
                 * gives certificate/c9, which has the same shape as the pattern.
                 */
                data object Certificate: Authenticated("certificate/{certificateId}") {
                    fun withId(certificateId: String): String {
                        return "certificate/$certificateId"
                    }
                    /**
                     * Unlike Certificate, this route holds no placeholder, yet withId appends an
                     * id segment. withId("c9") yields certificate-details/c9, a string that route
                     * alone does not describe.
                     */
                    data object CertificateDetails: Authenticated("certificate-details") {
                        fun withId(certificateId: String): String {
                            return "certificate-details/$certificateId"
                        }
                    }
                }
            }
            data object Applications: Authenticated("applications") {
                /**
                 * The pattern and builder line up one to one: withId("a3") returns application/a3.
                 */
                data object Application: Authenticated("application/{applicationId}") {
                    fun withId(applicationId: String): String {
                        return "application/$applicationId"
                    }
                    /**
                     * This object has no builder, so its route is used exactly as written.
                     */
                    data object ApplicationStatus: Authenticated("application-status")
                    /**
                     * This works like CertificateDetails: the route has no placeholder, while
                     * withId("a3") returns application-details/a3.
                     */
                    data object ApplicationDetails: Authenticated("application-details") {
                        fun withId(applicationId: String): String {
                            return "application-details/$applicationId"
                        }
                    }
                }
            }
            /**
             * The course list lives under all-courses, not under the object's own name. The
             * objects nested inside do not inherit this string.
             */
            data object Courses: Authenticated("all-courses") {
                /**
                 * The add-course steps carry no arguments in their routes.
                 */
                data object AddCourse: Authenticated("add-course") {
                    data object AddCourseDetails: Authenticated("add-course-details")
                    data object AddCourseAssets: Authenticated("add-course-assets")
                    data object AddCourseChapters: Authenticated("add-course-chapters")
                }
                /**
                 * withId("42") gives edit-course/42. The edit steps nested inside use fixed
                 * strings with no course id.
                 */
                data object EditCourse: Authenticated("edit-course/{courseId}") {
                    fun withId(courseId: String): String {
                        return "edit-course/$courseId"
                    }
                    data object EditCourseDetails: Authenticated("edit-course-details")
                    data object EditCourseObjectives: Authenticated("edit-course-objectives") {
                        /**
                         * This string equals the route of the
                         * AboutCourse...CourseObjective.AddCourseObjective object, so comparing
                         * route strings cannot tell the two apart. Its sibling
                         * edit-course-objective, however, differs from the other edit pattern,
                         * which ends in {objectiveId}.
                         */
                        data object AddCourseObjective: Authenticated("add-course-objective")
                        data object EditCourseObjective: Authenticated("edit-course-objective")
                    }
                    data object EditCoursePrerequisites: Authenticated("edit-course-prerequisites")
                    data object EditCourseRequirements: Authenticated("edit-course-requirements")
                    data object EditCourseSkills: Authenticated("edit-course-skills")
                    data object EditCourseAssets: Authenticated("edit-course-assets")
                    data object EditCourseChapters: Authenticated("edit-course-chapters")
                }
                /**
                 * The pattern has one argument, but the builders below produce paths with either
                 * one or two segments after course/. Only withId produces the same shape as route.
                 */
                data object Course: Authenticated("course/{courseId}") {
                    /**
                     * This appends the tab's route property as a third segment: course/42/
                     * followed by that tab's string.
                     */
                    fun withIdAndTab(courseId: String, tab: CourseTabItem): String {
                        return "course/$courseId/${tab.route}"
                    }
                    /**
                     * courseType may be null, and a null in a Kotlin string template prints as the
                     * text null. So withIdAndType("42", null) returns course/42/null.
                     */
                    fun withIdAndType(courseId: String, courseType: String?): String {
                        return "course/$courseId/$courseType"
                    }
                    /**
                     * This returns course/42/ with a trailing slash and an empty last segment.
                     * Appending a tab or type string to it gives the same shape as the two
                     * builders above.
                     */
                    fun routeWithArgs(courseId: String): String {
                        return "course/$courseId/"
                    }
                    fun withId(courseId: String): String {
                        return "course/$courseId"
                    }
                    /**
                     * Every section below follows one scheme. The add builders take the parent
                     * course's id and append it to a route that has no placeholder. The delete and
                     * edit builders take the item's own id and fill the single placeholder in
                     * their pattern.
                     */
                    data object AboutCourse: Authenticated("about-course") {
                        data object CoursePrerequisites: Authenticated("course-prerequisites") {
                            data object CoursePrerequisite: Authenticated("course-prerequisite") {
                                data object AddCoursePrerequisite: Authenticated("add-course-prerequisite") {
                                    fun withId(courseId: String): String {
                                        return "add-course-prerequisite/$courseId"
                                    }
                                }
                                /**
                                 * withId("p5") returns delete-course-prerequisite/p5, matching the
                                 * pattern segment for segment.
                                 */
                                data object DeleteCoursePrerequisite: Authenticated("delete-course-prerequisite/{prerequisiteId}") {
                                    fun withId(prerequisiteId: String): String {
                                        return "delete-course-prerequisite/$prerequisiteId"
                                    }
                                }
                                data object EditCoursePrerequisite: Authenticated("edit-course-prerequisite/{prerequisiteId}") {
                                    fun withId(prerequisiteId: String): String {
                                        return "edit-course-prerequisite/$prerequisiteId"
                                    }
                                }
                            }
                        }
                        data object CourseObjectives: Authenticated("course-objectives") {
                            data object CourseObjective: Authenticated("course-objective") {
                                /**
                                 * Its route string duplicates the AddCourseObjective nested under
                                 * EditCourse. withId("42") then yields add-course-objective/42.
                                 */
                                data object AddCourseObjective: Authenticated("add-course-objective") {
                                    fun withId(courseId: String): String {
                                        return "add-course-objective/$courseId"
                                    }
                                }
                                data object DeleteCourseObjective: Authenticated("delete-course-objective/{objectiveId}") {
                                    fun withId(objectiveId: String): String {
                                        return "delete-course-objective/$objectiveId"
                                    }
                                }
                                data object EditCourseObjective: Authenticated("edit-course-objective/{objectiveId}") {
                                    fun withId(objectiveId: String): String {
                                        return "edit-course-objective/$objectiveId"
                                    }
                                }
                            }
                        }
                        data object CourseRequirements: Authenticated("course-requirements") {
                            data object CourseRequirement: Authenticated("course-requirement") {
                                data object AddCourseRequirement: Authenticated("add-course-requirement") {
                                    fun withId(courseId: String): String {
                                        return "add-course-requirement/$courseId"
                                    }
                                }
                                data object DeleteCourseRequirement: Authenticated("delete-course-requirement/{requirementId}") {
                                    fun withId(requirementId: String): String {
                                        return "delete-course-requirement/$requirementId"
                                    }
                                }
                                data object EditCourseRequirement: Authenticated("edit-course-requirement/{requirementId}") {
                                    fun withId(requirementId: String): String {
                                        return "edit-course-requirement/$requirementId"
                                    }
                                }
                            }
                        }
                        data object CourseSkills: Authenticated("course-skills") {
                            data object CourseSkill: Authenticated("course-skill") {
                                data object AddCourseSkill: Authenticated("add-course-skill") {
                                    fun withId(courseId: String): String {
                                        return "add-course-skill/$courseId"
                                    }
                                }
                                data object DeleteCourseSkill: Authenticated("delete-course-skill/{skillId}") {
                                    fun withId(skillId: String): String {
                                        return "delete-course-skill/$skillId"
                                    }
                                }
                                data object EditCourseSkill: Authenticated("edit-course-skill/{skillId}") {
                                    fun withId(skillId: String): String {
                                        return "edit-course-skill/$skillId"
                                    }
                                }
                            }
                        }
                        data object CourseResources: Authenticated("course-resources") {
                            data object CourseResource: Authenticated("course-resource") {
                                data object AddCourseResource: Authenticated("add-course-resource") {
                                    fun withId(courseId: String): String {
                                        return "add-course-resource/$courseId"
                                    }
                                }
                                data object DeleteCourseResource: Authenticated("delete-course-resource/{resourceId}") {
                                    fun withId(resourceId: String): String {
                                        return "delete-course-resource/$resourceId"
                                    }
                                }
                                data object EditCourseResource: Authenticated("edit-course-resource/{resourceId}") {
                                    fun withId(resourceId: String): String {
                                        return "edit-course-resource/$resourceId"
                                    }
                                }
                            }
                        }
                    }
                    /**
                     * These student, certificate and assignment views take no builder, so any
                     * course id must reach them by some means other than their route.
                     */
                    data object CourseStudentsEnrolled: Authenticated("course-students-enrolled")
                    data object CoursePotentialStudents: Authenticated("course-potential-students")
                    data object CourseOtherStudents: Authenticated("course-other-students")
                    data object CourseCertificate: Authenticated("course-certificate")
                    data object CourseAssignment: Authenticated("course-assignment")
                    /**
                     * Assets and their details use fixed strings with no asset id.
                     */
                    data object CourseAssets: Authenticated("course-assets") {
                        data object CourseAsset: Authenticated("course-asset") {
                            data object CourseAssetDetails: Authenticated("course-asset-details")
                        }
                    }
                    /**
                     * In the chapter builders, AddChapter takes the course id, while DeleteChapter
                     * takes the chapter id.
                     */
                    data object CourseChapters: Authenticated("chapters") {
                        data object Chapter: Authenticated("chapter") {
                            data object AddChapter: Authenticated("add-chapter") {
                                fun withId(courseId: String): String {
                                    return "add-chapter/$courseId"
                                }
                            }
                            data object DeleteChapter: Authenticated("delete-chapter/{chapterId}") {
                                fun withId(chapterId: String): String {
                                    return "delete-chapter/$chapterId"
                                }
                            }
                            /**
                             * This pattern starts with a placeholder instead of a literal:
                             * withId("7", "3") gives 7/edit-chapter/3.
                             */
                            data object EditChapter: Authenticated("{courseId}/edit-chapter/{chapterId}") {
                                fun withId(courseId: String, chapterId: String): String {
                                    return "$courseId/edit-chapter/$chapterId"
                                }
                            }
                            data object Lessons: Authenticated("lessons") {
                                data object Lesson: Authenticated("lesson") {
                                    /**
                                     * Lessons are added under a chapter, not a course:
                                     * withId("c2") returns add-lesson/c2.
                                     */
                                    data object AddLesson: Authenticated("add-lesson") {
                                        fun withId(chapterId: String): String {
                                            return "add-lesson/$chapterId"
                                        }
                                    }
                                    data object DeleteLesson: Authenticated("delete-lesson/{lessonId}") {
                                        fun withId(lessonId: String): String {
                                            return "delete-lesson/$lessonId"
                                        }
                                    }
                                    data object EditLesson: Authenticated("edit-lesson/{lessonId}") {
                                        fun withId(lessonId: String): String {
                                            return "edit-lesson/$lessonId"
                                        }
                                    }
                                    /**
                                     * The parameter order is the reverse of the path order.
                                     * withId("L1", "C2") returns C2/lesson-content/L1. Both are
                                     * Strings, so passing the arguments in path order swaps them
                                     * with no compile error.
                                     */
                                    data object LessonContent: Authenticated("{chapterId}/lesson-content/{lessonId}") {
                                        fun withId(lessonId: String, chapterId: String): String {
                                            return "${chapterId}/lesson-content/${lessonId}"
                                        }
                                    }
                                }
                            }
                            data object Quiz: Authenticated("quiz") {
                                /**
                                 * Quizzes are added under a chapter: withId("c2") returns
                                 * add-quiz/c2.
                                 */
                                data object AddQuiz: Authenticated("add-quiz") {
                                    fun withId(chapterId: String): String {
                                        return "add-quiz/$chapterId"
                                    }
                                }
                                data object DeleteQuiz: Authenticated("delete-quiz/{quizId}") {
                                    fun withId(quizId: String): String {
                                        return "delete-quiz/$quizId"
                                    }
                                }
                                data object EditQuiz: Authenticated("edit-quiz/{quizId}") {
                                    fun withId(quizId: String): String {
                                        return "edit-quiz/$quizId"
                                    }
                                }
                                /**
                                 * The route has no placeholders, but withId builds three segments
                                 * with the chapter first. withId("q4", "c2") returns
                                 * c2/attempt-quiz/q4.
                                 */
                                data object AttemptQuiz: Authenticated("attempt-quiz") {
                                    fun withId(quizId: String, chapterId: String): String {
                                        return "${chapterId}/attempt-quiz/${quizId}"
                                    }
                                }
                                /**
                                 * withId takes a course id, so withId("k7") returns
                                 * quiz-attempts/k7. The nested QuizAttempt takes an attempt id
                                 * instead.
                                 */
                                data object QuizAttempts: Authenticated("quiz-attempts") {
                                    data object QuizAttempt: Authenticated("quiz-attempt") {
                                        fun withId(attemptId: String): String {
                                            return "quiz-attempt/$attemptId"
                                        }
                                    }
                                    fun withId(courseId: String): String {
                                        return "quiz-attempts/$courseId"
                                    }
                                }
                            }
                            data object Questions: Authenticated("questions") {
                                data object Question: Authenticated("question") {
                                    data object AddQuestion: Authenticated("add-question") {
                                        /**
                                         * The parameters are chapterId then courseId, but the path
                                         * puts the course first. withId("c2", "k7") returns
                                         * k7/add-question/c2.
                                         */
                                        fun withId(chapterId: String, courseId: String): String {
                                            return "$courseId/add-question/$chapterId"
                                        }
                                    }
                                    data object DeleteQuestion: Authenticated("delete-question/{questionId}") {
                                        fun withId(questionId: String): String {
                                            return "delete-question/$questionId"
                                        }
                                    }
                                    data object EditQuestion: Authenticated("edit-question/{questionId}") {
                                        fun withId(questionId: String): String {
                                            return "edit-question/$questionId"
                                        }
                                    }
                                }
                            }
                            /**
                             * These strings and builders are identical to Quiz.QuizAttempts. Both
                             * withId("k7") calls return quiz-attempts/k7, so the two objects
                             * differ only as Kotlin objects, not by route.
                             */
                            data object QuizAttempts: Authenticated("quiz-attempts") {
                                data object QuizAttempt: Authenticated("quiz-attempt") {
                                    fun withId(attemptId: String): String {
                                        return "quiz-attempt/$attemptId"
                                    }
                                }
                                fun withId(courseId: String): String {
                                    return "quiz-attempts/$courseId"
                                }
                            }
                        }
                    }
                    /**
                     * CourseReviews sits beside CourseChapters under Course, so its route strings
                     * are independent of the chapter ones.
                     */
                    data object CourseReviews: Authenticated("course-reviews") {
                        data object CourseReview: Authenticated("course-review") {
                            /**
                             * withId("42") returns add-course-review/42.
                             */
                            data object AddCourseReview: Authenticated("add-course-review") {
                                fun withId(courseId: String): String {
                                    return "add-course-review/$courseId"
                                }
                            }
                            data object DeleteCourseReview: Authenticated("delete-course-review/{reviewId}") {
                                fun withId(reviewId: String): String {
                                    return "delete-course-review/$reviewId"
                                }
                            }
                            /**
                             * The review id comes first among the parameters but last in the path.
                             * withId("r1", "42") returns 42/edit-course-review/r1.
                             */
                            data object EditCourseReview: Authenticated("{courseId}/edit-course-review/{reviewId}") {
                                fun withId(reviewId: String, courseId: String): String {
                                    return "$courseId/edit-course-review/$reviewId"
                                }
                            }
                        }
                    }
                }
            }
            /**
             * These two take no arguments and are used by route as written.
             */
            data object MyCourses: Authenticated("my-courses")
            data object Repository: Authenticated("repository")
            data object Forums: Authenticated("forums") {
                /**
                 * The route is the bare forum prefix, while withId("f1") returns forum/f1, one
                 * segment longer.
                 */
                data object Forum: Authenticated("forum") {
                    fun withId(forumId: String): String {
                        return "forum/$forumId"
                    }
                }
                /**
                 * Both placeholders are filled in order: withIdAndType("General", "u1") returns
                 * create-forum/General/u1. A null userId prints as null, giving
                 * create-forum/General/null. forumName is inserted raw, so spaces or slashes pass
                 * straight into the path.
                 */
                data object CreateForum: Authenticated("create-forum/{forumName}/{userId}") {
                    fun withIdAndType(forumName: String, userId: String?): String {
                        return "create-forum/$forumName/$userId"
                    }
                }
            }
        }
        /**
         * Within this branch, only Project builds a path with an argument. Every destination
         * nested under a project uses a fixed string that carries no project id.
         */
        data object Profitability: Authenticated("profitability") {
            data object Overview: Authenticated("profitability-overview")
            data object Reports: Authenticated("profitability-reports")
            data object Analytics: Authenticated("profitability-analytics")
            data object Projects: Authenticated("projects") {
                data object AddProject: Authenticated("add-project")
                /**
                 * withId("p1") returns project/p1, matching the single placeholder.
                 */
                data object Project: Authenticated("project/{projectId}") {
                    fun withId(projectId: String): String {
                        return "project/$projectId"
                    }
                    data object ProjectDetails: Authenticated("project-details") {
                        /**
                         * The edit screens for project, harvest, task, sale, revenue and expense
                         * all take no id in their routes.
                         */
                        data object EditProject: Authenticated("edit-project")
                    }
                    data object ProjectHarvest: Authenticated("project-harvest") {
                        data object AddHarvest: Authenticated("add-harvest")
                        data object Harvest: Authenticated("harvest") {
                            data object EditHarvest: Authenticated("edit-harvest")
                        }
                    }
                    data object ProjectStatistics: Authenticated("project-statistics")
                    data object ProjectTasks: Authenticated("project-tasks") {
                        data object AddTask: Authenticated("add-task")
                        data object Task: Authenticated("task") {
                            data object EditTask: Authenticated("edit-task")
                        }
                    }
                    data object ProjectSales: Authenticated("project-sales") {
                        data object AddSale: Authenticated("add-sale")
                        data object Sale: Authenticated("sale") {
                            data object EditSale: Authenticated("edit-sale")
                        }
                    }
                    data object ProjectRevenue: Authenticated("project-revenue") {
                        data object AddRevenue: Authenticated("add-revenue")
                        data object Revenue: Authenticated("revenue") {
                            data object EditRevenue: Authenticated("edit-revenue")
                        }
                    }
                    data object ProjectExpenses: Authenticated("project-expenses") {
                        data object AddExpense: Authenticated("add-expense")
                        data object Expense: Authenticated("expense") {
                            data object EditExpense: Authenticated("edit-expense")
                        }
                    }
                    data object ProjectReports: Authenticated("project-reports")
                }
            }
        }
        /**
         * Notifications sits directly under Authenticated, beside Dashboard and Profile. Its route
         * is the fixed string notifications.
         */
        data object Notifications: Authenticated(route = "notifications")
    }
}
