package com.rendalia.tianmi.main.task.glamourstar

/**
 * The task list of the glamour star page; rows are those of the new-user task list.
 */
class GlamourStarTaskAdapter : GlamourStarNewUserTaskAdapter()
