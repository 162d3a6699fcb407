package gradle.kotlin.dsl.plugins._9e4c6401f748c44c6032126fa53765e2

import org.gradle.api.Generated
import org.gradle.plugin.use.PluginDependenciesSpec

@Generated
class OrgPluginGroup(internal val plugins: PluginDependenciesSpec)
