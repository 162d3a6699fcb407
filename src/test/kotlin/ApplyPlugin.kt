// Does Gradle's part of a build, and no more: makes a project with ProjectBuilder, applies a plug-in
// by id, runs the after-evaluate step, and prints the Maven publications and the Sign tasks.
// Arguments: a plug-in id, and the project's coordinates as group:name:version.
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.api.publish.PublishingExtension
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.plugins.signing.Sign
import org.gradle.testfixtures.ProjectBuilder
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    // A coordinate with fewer than three parts throws here. Parts after the third are ignored.
    val (group, name, version) = args[1].split(":")
    val project = ProjectBuilder.builder().withName(name).build() as ProjectInternal
    project.group = group
    project.version = version
    project.pluginManager.apply(args[0])
    // ProjectBuilder never evaluates the project, so hooks that plug-ins register for after
    // evaluation run only on this call.
    project.projectEvaluationBroadcaster.afterEvaluate(project, project.state)

    project.extensions.getByType(PublishingExtension::class.java).publications
        .withType(MavenPublication::class.java).forEach { publication ->
            println("Publication ${publication.name}: ${publication.groupId}:${publication.artifactId}:${publication.version}")
            // The main artifact has no classifier and prints as "-".
            publication.artifacts.forEach { println("  artifact: ${it.classifier ?: "-"} ${it.extension}") }
        }
    println("Sign tasks: ${project.tasks.withType(Sign::class.java).names}")
    // Gradle's services leave a thread running that would keep this JVM alive.
    exitProcess(0)
}
