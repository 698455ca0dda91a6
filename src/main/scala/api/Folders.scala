/*
 * Answers dataset folder routes over FolderService. Each lookup checks both the dataset id and the
 * folder id, so a folder named under another dataset gives 404. The two moves hold FolderService's
 * lock, so the existence check and the update happen together.
 */
package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._
import services.FolderService

class Folders extends Controller {
  /**
   * None when name is missing, not a string, or only whitespace; a valid name is stored untrimmed.
   */
  private def name(request: Request[JsValue]) = (request.body \ "name").asOpt[String].filter(_.trim.nonEmpty)

  def createFolder(parentDatasetId: UUID) = Action(parse.json) { request =>
    // Without a parentId the folder is top-level, its parent being the dataset. create gives None
    // when the parent is neither the dataset nor one of its folders.
    val parentId = (request.body \ "parentId").asOpt[String].fold(parentDatasetId)(UUID(_))
    name(request).flatMap(FolderService.create(parentDatasetId, _, parentId)).fold[Result](
      BadRequest("A name, and a parentId of this dataset, are required"))(folder => Ok(Json.toJson(folder)))
  }

  def getAllFoldersByDatasetId(datasetId: UUID) = Action {
    Ok(Json.toJson(FolderService.all.filter(_.datasetId == datasetId)))
  }

  def updateFolderName(parentDatasetId: UUID, folderId: UUID) = Action(parse.json) { request =>
    name(request).fold[Result](BadRequest("A name is required")) { name =>
      // Matching both ids means a folder id under the wrong dataset gives 404, not a rename.
      FolderService.update(f => f.id == folderId && f.datasetId == parentDatasetId)(_.copy(name = name)).headOption.fold[Result](NotFound)(f => Ok(Json.toJson(f)))
    }
  }

  def deleteFolder(parentDatasetId: UUID, folderId: UUID) = Action {
    FolderService.delete(parentDatasetId, folderId).fold[Result](NotFound)(_ => Ok)
  }

  def moveFileBetweenFolders(datasetId: UUID, toFolder: UUID, fileId: UUID) = Action {
    FolderService.synchronized {
      FolderService.get(datasetId, toFolder).fold[Result](NotFound) { _ =>
        // Strips the file from every folder of the dataset and appends it only to the target.
        // Moving f1 into a and then into b leaves a [] and b [f1].
        FolderService.update(_.datasetId == datasetId)(f => f.copy(files = f.files.filter(_ != fileId) ++ (if (f.id == toFolder) List(fileId) else Nil)))
        Ok
      }
    }
  }

  def moveFileToDataset(datasetId: UUID, fromFolder: UUID, fileId: UUID) = Action {
    FolderService.synchronized {
      FolderService.get(datasetId, fromFolder).fold[Result](NotFound) { folder =>
        // The update matches by folder id alone; get above has already checked the dataset.
        if (!folder.files.contains(fileId)) BadRequest("The folder does not hold that file")
        else { FolderService.update(_.id == fromFolder)(f => f.copy(files = f.files.filter(_ != fileId))); Ok }
      }
    }
  }
}
