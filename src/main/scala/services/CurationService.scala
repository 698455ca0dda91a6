package services

import models.UUID
import play.api.libs.json.Json

case class CurationFile(id: UUID, filename: String, length: Long)

object CurationFile {
  implicit val writes = Json.writes[CurationFile]
}

case class CurationFolder(id: UUID, name: String, files: List[CurationFile] = Nil, folders: List[CurationFolder] = Nil) {
  def allFiles: List[CurationFile] = files ++ folders.flatMap(_.allFiles)

  /** This folder with change made to the folder parentId, at any depth. */
  def edit(parentId: UUID)(change: CurationFolder => Option[CurationFolder]): Option[CurationFolder] =
    if (id == parentId) change(this)
    else folders.indices.view.flatMap(i => folders(i).edit(parentId)(change).map(f => copy(folders = folders.updated(i, f)))).headOption
}

/** The copy of a dataset that a space prepares for publication. */
case class CurationObject(id: UUID, name: String, space: UUID, status: String, files: List[CurationFile] = Nil,
                          folders: List[CurationFolder] = Nil, externalIdentifier: Option[String] = None) {
  def root = CurationFolder(id, name, files, folders)
}

object CurationService extends Store[CurationObject]
