package com.rendalia.tianmi.main.task.girl

import com.rendalia.tianmi.main.task.TaskAdapter

/**
 * The task list of a girl: groups shown with the anchor task rows.
 */
fun girlTaskAdapter(): TaskAdapter = TaskAdapter(isGirl = true)
