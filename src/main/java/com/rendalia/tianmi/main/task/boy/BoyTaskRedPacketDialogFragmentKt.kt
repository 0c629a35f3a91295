package com.rendalia.tianmi.main.task.boy
