package com.rendalia.tianmi.main.home.userlabel
