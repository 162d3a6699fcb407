/*
 * Looks up the publishing and signing extensions on a project by type; each lookup throws when the
 * extension is not registered.
 */
package gradle.kotlin.dsl.accessors._76a779107637b25b34866585d88a55c4

import org.gradle.api.Project
import org.gradle.api.publish.PublishingExtension
import org.gradle.plugins.signing.SigningExtension

val Project.publishing: PublishingExtension
    get() = extensions.getByType(PublishingExtension::class.java)

fun Project.signing(configure: SigningExtension.() -> Unit) =
    extensions.getByType(SigningExtension::class.java).configure()
