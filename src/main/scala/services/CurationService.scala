package services

import models.UUID

case class CurationFile(id: UUID, filename: String, length: Long)

case class CurationFolder(id: UUID, name: String, files: List[CurationFile] = Nil, folders: List[CurationFolder] = Nil) {
  def allFiles: List[CurationFile] = files ++ folders.flatMap(_.allFiles)

  /** This folder with change made to the folder parentId, at any depth; None where no folder has that id or change answers None. */
  def edit(parentId: UUID)(change: CurationFolder => Option[CurationFolder]): Option[CurationFolder] =
    if (id == parentId) change(this)
    else folders.indices.view.flatMap(i => folders(i).edit(parentId)(change).map(f => copy(folders = folders.updated(i, f)))).headOption
}

/** The copy of a dataset that a space prepares for publication. */
case class CurationObject(id: UUID, name: String, space: UUID, status: String, files: List[CurationFile] = Nil,
                          folders: List[CurationFolder] = Nil, externalIdentifier: Option[String] = None) {
  /** Its top level, as a folder with the curation's own id. */
  def root = CurationFolder(id, name, files, folders)
}

/** The curation objects; the part of the program that copies a dataset into a curation adds them. */
object CurationService extends Store[CurationObject]
