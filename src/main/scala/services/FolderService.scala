package services

import models.UUID
import play.api.libs.json._

/** A folder of a dataset; parentId is the dataset's id for a top-level folder, else its parent folder's id. */
case class Folder(id: UUID, name: String, datasetId: UUID, parentId: UUID, files: List[UUID] = Nil)

object Folder {
  implicit val writes = Writes[Folder](f => Json.obj("id" -> f.id, "name" -> f.name, "parentId" -> f.parentId, "files" -> f.files))
}

object FolderService extends Store[Folder] {
  def get(datasetId: UUID, id: UUID) = find(f => f.id == id && f.datasetId == datasetId)

  def create(datasetId: UUID, name: String, parentId: UUID) = synchronized {
    if (parentId == datasetId || get(datasetId, parentId).isDefined) Some(add(Folder(UUID.generate(), name, datasetId, parentId))) else None
  }

  /** Removes the folder and its subfolders at any depth. */
  def delete(datasetId: UUID, id: UUID): Option[Folder] = synchronized {
    get(datasetId, id).map { _ =>
      all.filter(_.parentId == id).foreach(child => delete(datasetId, child.id))
      remove(_.id == id).head
    }
  }
}
