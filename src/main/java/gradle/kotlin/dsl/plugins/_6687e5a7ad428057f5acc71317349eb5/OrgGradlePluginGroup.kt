package gradle.kotlin.dsl.plugins._6687e5a7ad428057f5acc71317349eb5

import org.gradle.plugin.use.PluginDependenciesSpec

@Suppress("unused", "ClassName")
@org.gradle.api.Generated
public class OrgGradlePluginGroup(internal val plugins: PluginDependenciesSpec)
