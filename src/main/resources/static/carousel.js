/* Carousel widget: moves is-active to the next slide every data-interval seconds (0: never) and,
   with data-controls="true", on the prev/next buttons, wrapping round. Each widget brings this
   script, so a carousel already set up is skipped. */
document.querySelectorAll('.rw-carousel').forEach(function (root) {
  if (root.dataset.ready) return;
  root.dataset.ready = 'true';
  var slides = root.querySelectorAll('.rw-carousel-slide');
  if (slides.length < 2) return;
  var current = 0;
  function show(i) {
    slides[current].classList.remove('is-active');
    current = (i + slides.length) % slides.length;
    slides[current].classList.add('is-active');
  }
  var seconds = Number(root.dataset.interval);
  if (seconds > 0) setInterval(function () { show(current + 1); }, seconds * 1000);
  if (root.dataset.controls === 'true') {
    root.querySelector('.rw-carousel-prev').onclick = function () { show(current - 1); };
    root.querySelector('.rw-carousel-next').onclick = function () { show(current + 1); };
  }
});
