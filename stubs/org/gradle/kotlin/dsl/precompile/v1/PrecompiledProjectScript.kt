// Stand-in for the base class of Gradle's Kotlin DSL precompiled project scripts, which no registry
// here serves: the target project's members, and plugins { id("...") }, which applies each id to it.
package org.gradle.kotlin.dsl.precompile.v1

import org.gradle.api.Project
import org.gradle.plugin.use.PluginDependenciesSpec
import org.gradle.plugin.use.PluginDependencySpec

abstract class PrecompiledProjectScript(private val target: Project) : Project by target {

    fun plugins(block: PluginDependenciesSpec.() -> Unit) {
        PluginDependenciesSpec { id ->
            target.pluginManager.apply(id)
            object : PluginDependencySpec {
                override fun version(version: String?) = this
                // apply(false) is ignored here, where Gradle would skip applying.
                override fun apply(apply: Boolean) = this
            }
        }.block()
    }
}
