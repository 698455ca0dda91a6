/*
 * Answers the curation routes, each of which looks up a CurationObject in CurationService by id
 * and answers 404 when it is absent. Deletions rewrite the curation's folder tree through
 * CurationFolder.edit under the store's lock. They then write the new top-level files and folders
 * back. The ORE map and the matchmaker query both list every file at any depth through
 * root.allFiles. Matchmaking and retraction call outside services over WS, at URLs read from
 * configuration.
 */
package api

import models.UUID
import play.api.Play.current
import play.api.libs.concurrent.Execution.Implicits.defaultContext
import play.api.libs.json._
import play.api.libs.ws.WS
import play.api.mvc._
import scala.concurrent.Future
import services._

/** A curation's files, folders, definitions and ORE map, and its publication. */
class CurationObjects extends Controller {
  /**
   * The first stored curation with this id, or None.
   */
  private def curation(id: UUID) = CurationService.find(_.id == id)

  def getCurationFiles(id: UUID) = Action(curation(id).fold[Result](NotFound)(c => Ok(Json.toJson(c.root.allFiles))))

  /**
   * Locks the same object that Store's add and update lock on, so the find, the edit and the
   * write-back form one step. Any None gives 404: an unknown curation, a parentId matching no
   * folder, or a change that finds no such item in that folder.
   */
  private def delete(id: UUID, parentId: UUID)(change: CurationFolder => Option[CurationFolder]) = Action {
    CurationService.synchronized {
      // The root folder's id is the curation id, so passing the curation id as parentId edits the
      // top-level lists.
      curation(id).flatMap(c => c.root.edit(parentId)(change).map(root => CurationService.update(_.id == id)(_.copy(files = root.files, folders = root.folders))))
        .fold[Result](NotFound)(_ => Ok)
    }
  }
  def deleteCurationFile(id: UUID, parentId: UUID, curationFileId: UUID) = delete(id, parentId) { f =>
    f.files.find(_.id == curationFileId).map(_ => f.copy(files = f.files.filter(_.id != curationFileId)))
  }
  def deleteCurationFolder(id: UUID, parentId: UUID, curationFolderId: UUID) = delete(id, parentId) { f =>
    f.folders.find(_.id == curationFolderId).map(_ => f.copy(folders = f.folders.filter(_.id != curationFolderId)))
  }

  /**
   * Only definitions of the curation's own space; global definitions, whose spaceId is None, are
   * left out.
   */
  private def definitions(c: CurationObject) = Ok(Json.toJson(MetadataService.definitions.all.filter(_.spaceId == Some(c.space))))
  def getMetadataDefinitions(id: UUID) = Action(curation(id).fold[Result](NotFound)(definitions))
  /**
   * Here id is a file id; the first curation holding that file at any depth supplies the space.
   */
  def getMetadataDefinitionsByFile(id: UUID) = Action(CurationService.find(_.root.allFiles.exists(_.id == id)).fold[Result](NotFound)(definitions))

  private def describes(c: CurationObject) = Json.obj("@id" -> c.id, "Title" -> c.name,
    "aggregates" -> c.root.allFiles.map(f => Json.obj("@id" -> f.id, "Title" -> f.filename, "Size" -> f.length)))

  def getCurationObjectOre(curationId: UUID) = Action { implicit request =>
    curation(curationId).fold[Result](NotFound) { c =>
      // The @id is this request's own URI made absolute with the request's host and its secure
      // flag.
      Ok(Json.obj("@context" -> "https://w3id.org/ore/context", "@id" -> Call("GET", request.uri).absoluteURL(request.secure), "describes" -> describes(c)))
    }
  }

  /**
   * Throws when the key is not configured.
   */
  private def setting(key: String) = current.configuration.getString(key).get

  def findMatchmakingRepositories(id: UUID) = Action.async { request =>
    curation(id).fold(Future.successful[Result](NotFound)) { c =>
      // totalSize sums the lengths of all files, for example 10 + 20 = 30. Any non-JSON body is
      // sent as an empty object.
      val query = Json.obj("describes" -> describes(c), "totalSize" -> c.root.allFiles.map(_.length).sum, "preferences" -> request.body.asJson.getOrElse[JsValue](Json.obj()))
      WS.url(setting("matchmaker.uri")).post(query).map { r =>
        // A 2xx answer's JSON is passed on as is. Any other status, or a failure to connect caught
        // by recover, gives 502.
        if (r.status / 100 == 2) Ok(r.json) else BadGateway("The matchmaker answered " + r.status + ": " + r.body)
      }.recover { case e => BadGateway("The matchmaker cannot be reached: " + e) }
    }
  }

  def retractCurationObject(id: UUID) = Action.async {
    curation(id).fold(Future.successful[Result](NotFound)) { c =>
      // A non-2xx answer from the staging area is returned with its own status and body, and the
      // status is left unchanged. Only a 2xx marks the curation Retracted.
      WS.url(setting("stagingarea.uri") + "/" + id.stringify).delete().map { r =>
        if (r.status / 100 != 2) Status(r.status)(r.body)
        else { CurationService.update(_.id == id)(_.copy(status = "Retracted")); Ok(Json.obj("status" -> "Retracted")) }
      }
    }
  }

  def savePublishedObject(id: UUID) = Action(parse.json) { request =>
    (request.body \ "status").asOpt[String].fold[Result](BadRequest("A status is required")) { status =>
      val uri = (request.body \ "uri").asOpt[String]
      // When no uri is posted, the stored external identifier is kept. An empty update result
      // means no such curation.
      CurationService.update(_.id == id)(c => c.copy(status = status, externalIdentifier = uri.orElse(c.externalIdentifier))).headOption
        .fold[Result](NotFound)(_ => Ok(Json.obj("status" -> status)))
    }
  }
}
