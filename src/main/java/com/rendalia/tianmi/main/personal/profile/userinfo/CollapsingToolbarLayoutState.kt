/*
 * The three positions a profile page's collapsing header can be in.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo

/**
 * Where the collapsing header of a profile page is: open, in between or closed.
 */
enum class CollapsingToolbarLayoutState {
    EXPANDED, INTERNEDIATE, COLLAPSED
}
