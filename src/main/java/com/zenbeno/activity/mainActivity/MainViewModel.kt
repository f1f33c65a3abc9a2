package com.zenbeno.activity.mainActivity

import android.app.Application
import com.zenbeno.base.BaseViewModel

/** Holds MainActivity's subscriptions (the install-day visit post), disposed with it. */
class MainViewModel(application: Application) : BaseViewModel(application)
