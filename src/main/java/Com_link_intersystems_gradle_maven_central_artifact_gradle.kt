/*
 * Applies maven-publish and signing, then, after the project is evaluated, signs all publications
 * with an in-memory key read from environment variables and logs their coordinates. Without both
 * variables it only logs how to enable signing. The main entry runs the compiled class.
 */
import gradle.kotlin.dsl.accessors._76a779107637b25b34866585d88a55c4.publishing
import gradle.kotlin.dsl.accessors._76a779107637b25b34866585d88a55c4.signing

import kotlin.script.experimental.jvm.runCompiledScript

import org.gradle.api.Project
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledProjectScript

/**
 * Common configuration for artifact projects that should be published to maven central.
 */
class Com_link_intersystems_gradle_maven_central_artifact_gradle(
    target: Project,
    private val project: Project
) : PrecompiledProjectScript(target) {

    init {
        plugins {
            id("maven-publish")
            id("signing")
        }

        // Deferred so that publications declared later in the build script exist before they are
        // signed and listed.
        project.afterEvaluate {
            signing {
                val signingKey = providers.environmentVariable("GPG_SIGNING_KEY")
                val signingPassphrase = providers.environmentVariable("GPG_SIGNING_PASSPHRASE")

                // Both variables must be present; either one alone leaves signing off.
                val signingEnabled = signingKey.isPresent && signingPassphrase.isPresent
                if (signingEnabled) {
                    useInMemoryPgpKeys(signingKey.get(), signingPassphrase.orNull)

                    sign(publishing.publications)
                    val publishedGAVs =
                        publishing.publications.withType(MavenPublication::class.java).flatMap { publication ->
                            val groupId = publication.groupId
                            val artifactId = publication.artifactId
                            val artifactVersion = publication.version
                            val pomGav = "$groupId:$artifactId:pom:$artifactVersion"
                            // A set, so an artifact whose coordinate repeats the pom entry or
                            // another artifact's entry is listed once.
                            val allArtifactGAVs = mutableSetOf(pomGav)

                            val artifacts = publication.artifacts
                            if (artifacts.isNotEmpty()) {
                                // Artifacts without an extension are skipped. For example, group
                                // g, artifact a and version 1 with a jar artifact yield g:a:pom:1
                                // and g:a:jar:1.
                                val artifactGAVs =
                                    artifacts.filter { it.extension != null }
                                        .map { "$groupId:$artifactId:${it.extension}:$artifactVersion" }
                                allArtifactGAVs.addAll(artifactGAVs)
                            }
                            allArtifactGAVs
                        }.joinToString(prefix = "  - ", separator = "\n  - ")
                    // Each coordinate appears on its own line, prefixed by two spaces and a dash.
                    logger.lifecycle("Signing publications: \n" + publishedGAVs)
                } else {
                    logger.info("Signing disabled. Set the GPG_SIGNING_KEY and GPG_SIGNING_PASSPHRASE environment variable to enable.")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            runCompiledScript(Com_link_intersystems_gradle_maven_central_artifact_gradle::class.java, *args)
        }
    }

}
