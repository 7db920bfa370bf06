/*
 * Binds the injected Activity as the Context for this injection scope.
 */
package peldatec.com.translatephoto.di

import android.app.Activity
import android.content.Context

import dagger.Module
import dagger.Provides

@Module
object ActivityContextModule {

    @Provides
    fun provideContext(activity: Activity): Context = activity
}
