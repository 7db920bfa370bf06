package peldatec.com.translatephoto.di

import android.content.Context

import dagger.Module
import dagger.Provides

@Module
object ActivityContextModule {

    @Provides
    fun provideContext(context: Context): Context = context
}
